/*
 * Integer codes for routine kinds: calibration, oil check and water check.
 */
package cc.brilavel.customerdata.enumerators;

public class RoutineType {
    public static final int CALIBRATION = 1;
    public static final int OIL_CHECK = 2;
    public static final int WATER_CHECK = 3;
}
