/*
 * Routine log entry with a due date fourteen days after its creation and an ordering that puts the
 * newest entry first.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.RoutineLogGenerated;
import cc.brilavel.silvertape.Period;

import org.joda.time.DateTime;

public class RoutineLog extends RoutineLogGenerated {

    public DateTime getNextDueDate() {
        // Fixed 14-day step from the creation date, whatever the routine type.
        return getDateCreated().plus(Period.days(14));
    }

    @Override
    public int compareTo(Object another) {
        // Other-versus-this comparison, so later entries sort first; equal dates fall back to the
        // base ordering.
        int result = ((RoutineLog) another).getDateCreated().compareTo(getDateCreated());
        return result != 0 ? result : super.compareTo(another);
    }
}
