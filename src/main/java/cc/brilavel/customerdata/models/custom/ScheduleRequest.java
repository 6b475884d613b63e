/*
 * Schedule request that can point at one of several kinds of item.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ScheduleRequestGenerated;

import java.util.UUID;

public class ScheduleRequest extends ScheduleRequestGenerated {

    public UUID getItemId() {
        // Returns the occurrence id if set, else the periodic maintenance id, else the inspection
        // id, else null.
        return getOccurrenceId() != null ? getOccurrenceId() :
                getPeriodicMaintenanceId() != null ? getPeriodicMaintenanceId() :
                        getInspectionId() != null ? getInspectionId() : null;
    }
}
