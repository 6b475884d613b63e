/*
 * Message model that treats a message as a response when its account isn't the current customer.
 * It fills defaults for customer-sent messages and orders by creation date.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.generated.MessageGenerated;
import cc.brilavel.silvertape.Person;

public class Message extends MessageGenerated {

    public boolean isResponse() {
        // Returns true whenever the message's account id differs from the current customer's id.
        return !AppData.getCustomer().getId().equals(getAccountId());
    }

    public String getSenderName() {
        return Person.getShortName(getAccount().getExhibitionName());
    }

    @Override
    public void autoFill() {
        super.autoFill();

        setInternal(false);
        setQuotation(false);
        setFromCustomer(true);
        // The creation date is reused as the customer read time.
        setReadByCustomer(getDateCreated());
    }

    @Override
    public int compareTo(Object another) {
        Message other = (Message) another;

        // The cast assumes only Messages are compared.
        int result = this.getDateCreated().compareTo(other.getDateCreated());
        // Same-second messages are told apart by id, or the sorted indexes would keep only one.
        return result != 0 ? result : super.compareTo(another);
    }
}
