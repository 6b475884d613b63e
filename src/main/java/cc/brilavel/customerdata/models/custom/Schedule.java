/*
 * Models a scheduled appointment. It formats the appointment time in its branch's UTC offset.
 * Clearing the sync flag also clears it on every linked schedule request and saves those requests
 * to disk. Sorting lists upcoming appointments earliest first and past ones latest first. It also
 * carries a local "just confirmed" flag.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.generated.ScheduleGenerated;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Schedule extends ScheduleGenerated {

    /**
     * Local flag only, defaulting to false until set.
     */
    private Boolean justConfirmed = false;

    public String getDateScheduledFormatted() {
        // shown in the branch's time zone
        Integer timezone = AppData.uow().branches().getById(getBranchId()).getTimeZone();

        // The "*" placeholder is swapped for "às" after toUpperCase, so that word stays lower
        // case, e.g. "TUE, 05/03 às 14:30"; day names follow the default locale.
        return getDateScheduled()
                .withZone(DateTimeZone.forOffsetHours(timezone))
                .toString("EEE, dd/MM '*' HH:mm")
                .toUpperCase()
                .replace("*", "\u00e0s");
    }

    @Override
    public void setSyncPending(Boolean syncPending) {
        super.setSyncPending(syncPending);

        // Only clearing the flag cascades; setting it to true leaves the requests alone.
        if (!syncPending) {
            for (ScheduleRequest request : getScheduleRequest()) {
                request.setSyncPending(false);
            }

            AppData.saveToDisk(ScheduleRequest.class);
        }
    }

    @Override
    public int compareTo(Object another) {
        int result;

        // Any non-Schedule sorts after this one.
        if (!(another instanceof Schedule))
            result = -1;
        else {
            DateTime anotherDate = ((Schedule) another).getDateScheduled();
            DateTime thisDate = this.getDateScheduled();
            // Fallback when a date is missing or both dates are equal: ids compared
            // other-versus-this, so higher ids sort first.
            result = ((Schedule) another).getId().compareTo(this.getId());

            if (anotherDate != null && thisDate != null) {
                int dateComparison = ((Schedule) another).getDateScheduled().compareTo(this.getDateScheduled());

                if (dateComparison != 0) {
                    DateTime today = DateTime.now().withTimeAtStartOfDay();

                    // Both dates must fall before midnight today; a mix of past and upcoming
                    // counts as upcoming.
                    boolean olderThan = this.getDateScheduled().isBefore(today) &&
                            ((Schedule) another).getDateScheduled().isBefore(today);

                    // dateComparison is other-versus-this, so past pairs sort latest first and
                    // other pairs earliest first.
                    result = olderThan ? dateComparison : -dateComparison;
                }
            }
        }

        return result;
    }

    public void setJustConfirmed(Boolean justConfirmed) {
        this.justConfirmed = justConfirmed;
    }

    public Boolean isJustConfirmed() {
        return justConfirmed;
    }
}
