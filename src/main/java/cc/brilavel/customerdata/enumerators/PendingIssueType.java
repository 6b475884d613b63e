/*
 * String keys naming the kinds of pending issue: odometer, periodic maintenance and inspection.
 */
package cc.brilavel.customerdata.enumerators;

public class PendingIssueType {
    public static final String ODOMETER = "Odometer";
    public static final String PERIODIC_MAINTENANCE = "PeriodicMaintenance";
    public static final String INSPECTION = "Inspection";
}
