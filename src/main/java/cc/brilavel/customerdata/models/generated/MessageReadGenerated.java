/*
 * Links one Account to one Message by their UUIDs, with creation and modification times. Setting
 * either object also copies its id into accountId or messageId. autoFill gives a missing id a
 * random UUID, a missing account the current customer from AppData, and a missing creation time
 * the current UTC time. compareTo orders records newest first, then by descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Message;
import cc.brilavel.customerdata.models.custom.MessageRead;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("unused")
public class MessageReadGenerated extends BaseModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	/**
	 * Changes only through setDateModified; autoFill does not set it.
	 */
	private DateTime dateModified;
	// back field for property "account"
	private Account account;
	// back field for property "accountId"
	private UUID accountId;
	// back field for property "message"
	private Message message;
	// back field for property "messageId"
	private UUID messageId;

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
    // properties
    public UUID getAccountId() {
        return accountId;
    }
    public void setAccountId(UUID newValue) {
        accountId = newValue;
    }
    public UUID getMessageId() {
        return messageId;
    }
    public void setMessageId(UUID newValue) {
        messageId = newValue;
    }

	public Account getAccount() {
		return account;
	}
	/**
	 * A non-null Account copies its id into accountId; null clears account but leaves accountId as
	 * it was.
	 */
	public void setAccount(Account newValue) {
		account = newValue;
		if (newValue != null)
		    accountId = newValue.getId();
	}
	public Message getMessage() {
		return message;
	}
	/**
	 * Null clears message but leaves messageId, so the record keeps the previous message id;
	 * setMessageId never updates message.
	 */
	public void setMessage(Message newValue) {
		message = newValue;
		if (newValue != null)
		    messageId = newValue.getId();
	}


	@Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof MessageRead)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((MessageRead)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		// Runs before the date check, so both ids must be set or a NullPointerException is thrown.
		int compareValue = ((MessageRead) another).getId().compareTo(this.getId());
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((MessageRead) another).getDateCreated().compareTo(this.getDateCreated());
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
		// Defaults the account to AppData's current customer; if AppData.getCustomer() returns
		// null, this throws NullPointerException.
		if (this.getAccountId() == null)
		    this.setAccountId(AppData.getCustomer().getId());
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
	}

}
