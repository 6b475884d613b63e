/*
 * Odometer reading with a km display string and an ordering that puts the newest reading first.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.OdometerGenerated;

public class Odometer extends OdometerGenerated {

    @Override
    public String toString() {
        // Grouping follows the default locale, so 12345 shows as "12,345 km" in an English locale.
        return String.format("%,d km", getKm());
    }

    @Override
    public int compareTo(Object another) {
        // Compares the other date against this one, so later creation dates sort first; ties fall
        // back to the base ordering.
        int result = ((Odometer) another).getDateCreated().compareTo(getDateCreated());
        return result != 0 ? result : super.compareTo(another);
    }
}
