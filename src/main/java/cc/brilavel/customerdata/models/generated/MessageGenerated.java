/*
 * Holds one chat message keyed by a UUID: its content, an optional attachment string,
 * fromCustomer, internal and quotation flags, a readByCustomer time, and links to its Account and
 * Chat, plus the MessageRead records for it. It extends SyncableModel, and getBoxedCopy wraps a
 * copy of itself in a MessageBox. autoFill gives a new message a random id, the current customer's
 * account id from AppData and a UTC creation time. compareTo orders messages newest first, then by
 * descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.MessageRead;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.MessageBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("unused")
public class MessageGenerated extends SyncableModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	private DateTime dateModified;
	// back field for property "account"
	private Account account;
	// back field for property "accountId"
	private UUID accountId;
	// back field for property "attachment"
	private String attachment;
	// back field for property "chat"
	private Chat chat;
	// back field for property "chatId"
	@Index
	private UUID chatId;
	// back field for property "content"
	private String content;
	// back field for property "fromCustomer"
	private Boolean fromCustomer;
	// back field for property "internal"
	private Boolean internal;
	// back field for property "quotation"
	private Boolean quotation;
	/**
	 * Changes only through setReadByCustomer; autoFill leaves it null, so a new message starts
	 * with no readByCustomer time.
	 */
	private DateTime readByCustomer;

	public DateTime getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(DateTime newValue) {
		dateCreated = newValue;
	}
	public DateTime getDateModified() {
		return dateModified;
	}
	public void setDateModified(DateTime newValue) {
		dateModified = newValue;
	}
    public DateTime getReadByCustomer() {
        return readByCustomer;
    }
    public void setReadByCustomer(DateTime newValue) {
        readByCustomer = newValue;
    }
    // properties
	public Boolean isFromCustomer() {
        // Each flag is a boxed Boolean that stays null until set; using one directly in an if
        // auto-unboxes it and throws NullPointerException when unset.
        return fromCustomer;
    }
    public void setFromCustomer(Boolean newValue) {
        fromCustomer = newValue;
    }
	public Boolean isInternal() {
        return internal;
    }
    public void setInternal(Boolean newValue) {
        internal = newValue;
    }
	public Boolean isQuotation() {
        return quotation;
    }
    public void setQuotation(Boolean newValue) {
        quotation = newValue;
    }
    public UUID getAccountId() {
        return accountId;
    }
    public void setAccountId(UUID newValue) {
        accountId = newValue;
    }
    public UUID getChatId() {
        return chatId;
    }
    public void setChatId(UUID newValue) {
        chatId = newValue;
    }
    public String getAttachment() {
        return attachment;
    }
    public void setAttachment(String newValue) {
        attachment = newValue;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String newValue) {
        content = newValue;
    }

	public Account getAccount() {
		return account;
	}
	/**
	 * A non-null Account copies its id into accountId. Null clears account but keeps accountId,
	 * which autoFill then does not replace, because it only fills a null id.
	 */
	public void setAccount(Account newValue) {
		account = newValue;
		if (newValue != null)
		    accountId = newValue.getId();
	}
	public Chat getChat() {
		return chat;
	}
	public void setChat(Chat newValue) {
		chat = newValue;
		if (newValue != null)
		    chatId = newValue.getId();
	}

    // back field for property "messageRead"
	private List<MessageRead> messageRead = new ArrayList<>();
    public List<MessageRead> getMessageRead() {
        return messageRead;
    }
    public void setMessageRead(List<MessageRead> newValue) {
        messageRead = newValue;
    }


    /**
     * Builds a new MessageBox holding the result of copy(), which must be a Message for the cast
     * to succeed. The return is an unchecked cast to T, so a caller that expects a type other than
     * MessageBox gets a ClassCastException where it uses the result.
     */
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
		MessageBox copy = new MessageBox();
		copy.setObject((Message)this.copy());
		return (T) copy;
	}

    /**
     * Non-Message arguments give -1. Otherwise the newest creation date comes first, with
     * descending id when the dates are equal or either is missing; both ids must be non-null.
     */
    @Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof Message)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((Message)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		int compareValue = ((Message) another).getId().compareTo(this.getId());
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((Message) another).getDateCreated().compareTo(this.getDateCreated());
		    if (dateComparison != 0)
		        compareValue = dateComparison;
		}
		return compareValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		super.autoFill();
		if (this.getId() == null)
		    this.setId(UUID.randomUUID());
		// The account defaults to the current customer from AppData, so a message built without an
		// account is attributed to that customer. AppData.getCustomer() must not be null here.
		if (this.getAccountId() == null)
		    this.setAccountId(AppData.getCustomer().getId());
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
	}

}
