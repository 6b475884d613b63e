/*
 * Fixed identifier for the odometer pending issue, plus string names for the inspection, odometer
 * and periodic-maintenance issue types.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.PendingIssueGenerated;

import java.util.UUID;

public class PendingIssue extends PendingIssueGenerated {

    /**
     * A constant UUID, so the odometer issue can be matched by id alone.
     */
    public static final UUID ODOMETER_ISSUE_ID = UUID.fromString("11111111-0000-0000-0000-000000000000");


    public static class Type {

        public static final String INSPECTION = "Inspection";

        public static final String ODOMETER = "Odometer";

        public static final String PERIODIC_MAINTENANCE = "PeriodicMaintenance";
    }
}
