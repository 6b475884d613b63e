/*
 * Address model whose text form is street and number, a newline, then city and state.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AddressGenerated;

public class Address extends AddressGenerated {

    @Override
    public String toString() {
        return String.format("%s, %s\n%s, %s", getStreet(), getNumber(), getCity(), getState());
    }
}
