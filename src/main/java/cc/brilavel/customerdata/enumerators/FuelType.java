/*
 * Holds fuel type codes as bit flags; combined types are ORs of single ones, e.g. FLEX 3 = ETHANOL
 * 1 | GASOLINE 2.
 */
package cc.brilavel.customerdata.enumerators;

public class FuelType {
    public static final int ETHANOL = 1;
    public static final int GASOLINE = 2;
    public static final int FLEX = 3;
    public static final int DIESEL = 4;
    public static final int CNG = 8;
    public static final int TETRAFUEL = 11;

    /**
     * Checks that every bit of fuelType is set in number: contains(11, 8) is true, while
     * contains(11, 4) is false.
     */
    public static boolean contains(int number, int fuelType) {
        return (number & fuelType) == fuelType;
    }
}
