/*
 * Refuelling record that derives the volume bought from its prices.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.RefuellingGenerated;

public class Refuelling extends RefuellingGenerated implements Comparable {

    public double getVolume() {
        // Total price divided by unit price, e.g. 250.0 / 5.0 gives 50.0.
        return getTotalPrice() / getUnitPrice();
    }
}
