/*
 * Represents a chat owned by a dealer, holding its creation, modification and last-message times
 * plus child lists of subscriptions, contacts, messages, occurrences and schedules. The dealer is
 * kept both as dealerId and as an optional Dealer object, with setDealer copying the id across.
 * compareTo ranks chats by creation time, newest first, not by lastMessage. autoFill fills a
 * missing id, creation time and dealerId, the last one from AppData.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.ChatSubscription;
import cc.brilavel.customerdata.models.custom.Contact;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.Schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChatGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    /**
     * Set only through setLastMessage; neither compareTo nor autoFill reads or writes it.
     */
    private DateTime lastMessage;

    private UUID dealerId;

    private Dealer dealer;

    /**
     * These lists begin empty and non-null; the setters below swap in the caller's list as it is,
     * including null.
     */
    private List<ChatSubscription> chatSubscription = new ArrayList<>();

    private List<Contact> contact = new ArrayList<>();

    private List<Message> message = new ArrayList<>();

    private List<Occurrence> occurrence = new ArrayList<>();
    private List<Schedule> schedule = new ArrayList<>();

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public DateTime getLastMessage() { return lastMessage; }
    public void setLastMessage(DateTime newValue) {  lastMessage = newValue; }

    public UUID getDealerId() { return dealerId; }
    public void setDealerId(UUID newValue) {  dealerId = newValue; }


    public Dealer getDealer() { return dealer; }
    public void setDealer(Dealer newValue) {
        dealer = newValue;
        // A non-null dealer overwrites dealerId; null keeps the previous key.
        if (newValue != null) dealerId = newValue.getId();
    }

    public List<ChatSubscription> getChatSubscription() { return chatSubscription; }
    public void setChatSubscription(List<ChatSubscription> newValue) {  chatSubscription = newValue; }

    public List<Contact> getContact() { return contact; }
    public void setContact(List<Contact> newValue) {  contact = newValue; }

    public List<Message> getMessage() { return message; }
    /**
     * Replacing the message list does not update lastMessage; the two are kept separately.
     */
    public void setMessage(List<Message> newValue) {  message = newValue; }

    public List<Occurrence> getOccurrence() { return occurrence; }
    public void setOccurrence(List<Occurrence> newValue) {  occurrence = newValue; }

    public List<Schedule> getSchedule() { return schedule; }
    public void setSchedule(List<Schedule> newValue) {  schedule = newValue; }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof Chat))
            return -1;

        DateTime anotherTime = ((Chat) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Needs non-null ids on both chats, since it is evaluated before the date branch.
        int result = ((Chat) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            // Reversed so that, for example, a chat created today compared with one created
            // yesterday returns a negative value and sorts first.
            int dateComparison = ((Chat) another).getDateCreated().compareTo(this.getDateCreated());
            if (dateComparison != 0) {
                return dateComparison;
            }
        }

        // Used when the dates match exactly or one is missing, giving descending id order.
        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();

        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }

        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

        // Defaults to the current dealer held by AppData, which must be available at this point; a
        // key already present is kept.
        if (this.getDealerId() == null) {
            this.setDealerId(AppData.getDealer().getId());
        }
    }
}
