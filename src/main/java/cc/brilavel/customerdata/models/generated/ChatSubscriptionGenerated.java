/*
 * Ties an account to a chat, holding both keys and optionally the loaded Account and Chat objects,
 * with chatId carrying the library's @Index annotation. Subscriptions order newest first by
 * creation time, then by descending id. autoFill supplies a random id, an accountId taken from the
 * customer in AppData, and the UTC creation time, each only when missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.ChatSubscription;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChatSubscriptionGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID accountId;

    @Index()
    private UUID chatId;

    private Account account;
    private Chat chat;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public UUID getAccountId() { return accountId; }
    public void setAccountId(UUID newValue) {  accountId = newValue; }

    public UUID getChatId() { return chatId; }
    public void setChatId(UUID newValue) {  chatId = newValue; }


    public Account getAccount() { return account; }
    public void setAccount(Account newValue) {
        account = newValue;
        // Keeps accountId in step with a non-null account; null leaves the key unchanged.
        if (newValue != null) accountId = newValue.getId();
    }

    public Chat getChat() { return chat; }
    public void setChat(Chat newValue) {
        chat = newValue;
        // Same rule for the chat: the key follows a non-null Chat, while setChatId alone leaves
        // this reference unchanged.
        if (newValue != null) chatId = newValue.getId();
    }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof ChatSubscription))
            return -1;

        DateTime anotherTime = ((ChatSubscription) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Descending id tie-break; both ids must be non-null because this line runs before the
        // dates are checked.
        int result = ((ChatSubscription) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            // A later creation date on this subscription gives a negative result, placing it
            // before older ones.
            int dateComparison = ((ChatSubscription) another).getDateCreated().compareTo(this.getDateCreated());
            if (dateComparison != 0) {
                return dateComparison;
            }
        }

        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();

        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }

        // Unlike the dealer-based models, the default owner here comes from AppData.getCustomer(),
        // so a customer must be loaded when autoFill runs on a subscription lacking an accountId.
        if (this.getAccountId() == null) {
            this.setAccountId(AppData.getCustomer().getId());
        }

        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
    }
}
