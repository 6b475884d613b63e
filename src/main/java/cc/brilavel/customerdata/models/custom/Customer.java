/*
 * Customer model that adds a Dealer reference, held alongside the generated fields with a plain
 * getter and setter.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerGenerated;

public class Customer extends CustomerGenerated {

    private Dealer dealer;

    public Dealer getDealer() {
        return dealer;
    }

    public void setDealer(Dealer dealer) {
        this.dealer = dealer;
    }
}
