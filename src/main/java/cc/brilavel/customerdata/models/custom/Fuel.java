/*
 * Fuel model with six shared constants built from FuelType ids, each carrying a display name, a
 * unit and a color resource. fromId maps an id back to one of these constants.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.R;
import cc.brilavel.customerdata.enumerators.FuelType;
import cc.brilavel.customerdata.models.generated.FuelGenerated;

public class Fuel extends FuelGenerated {

    public static final Fuel ETHANOL = new Fuel(FuelType.ETHANOL, "Etanol", "L", R.color.fuel_ethanol);
    public static final Fuel GASOLINE = new Fuel(FuelType.GASOLINE, "Gasolina", "L", R.color.fuel_gasoline);
    public static final Fuel FLEX = new Fuel(FuelType.FLEX, "Flex", "L", R.color.fuel_other);
    public static final Fuel DIESEL = new Fuel(FuelType.DIESEL, "Diesel", "L", R.color.fuel_diesel);
    public static final Fuel CNG = new Fuel(FuelType.CNG, "GNV", "m³", R.color.fuel_cng);
    public static final Fuel TETRAFUEL = new Fuel(FuelType.TETRAFUEL, "Tetrafuel", "", R.color.fuel_other);
    /**
     * Color resource id, set only by the four-argument constructor, so it stays 0 on instances
     * made with the no-argument one.
     */
    private int color;

    public Fuel(int id, String name, String unity, int color) {

        setId(id);
        setName(name);
        setUnity(unity);

        this.color = color;

    }

    public Fuel() {
    }

    public static Fuel fromId(int id) {

        Fuel fuel;

        switch (id) {
            case FuelType.ETHANOL:
                fuel = ETHANOL;
                break;
            case FuelType.GASOLINE:
                fuel = GASOLINE;
                break;
            case FuelType.DIESEL:
                fuel = DIESEL;
                break;
            case FuelType.CNG:
                fuel = CNG;
                break;
            case FuelType.TETRAFUEL:
                fuel = TETRAFUEL;
                break;
            case FuelType.FLEX:
            // Any id matching no case also falls back to FLEX, so fromId never returns null. For
            // example, an id equal to none of the FuelType constants yields FLEX.
            default:
                fuel = FLEX;
                break;
        }

        return fuel;

    }

    public char getChar() {
        // Takes the first character of the name, so ETHANOL gives 'E'. An empty or null name
        // throws.
        return getName().charAt(0);
    }

    public int getColor() {
        return color;
    }
}
