/*
 * Holds one survey request for a schedule: the item name, how many contact attempts were made and
 * when the last one was, whether contact succeeded and whether the survey was fully answered, plus
 * its answers. setSchedule keeps scheduleId in step with the linked schedule. compareTo sorts
 * requests newest first, with reversed id order as the tie-break. autoFill supplies a random id
 * and the current UTC creation time when they are null.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.SurveyAnswer;
import cc.brilavel.customerdata.models.custom.SurveyRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SurveyRequestGenerated extends BaseModel<UUID> {
	//region Fields
	private Integer contactTrialsCount;
	private DateTime dateCreated;
	private DateTime dateModified;
	private String itemName;
	private DateTime lastContactTrial;
	private UUID scheduleId = null;
	private Boolean successfulContact;
	private Boolean fullyAnswered;

	//endregion

	//region Foreign Key Setters Getters
	private Schedule schedule = null;
	public Schedule getSchedule() {
		return schedule;
	}
	public void setSchedule(Schedule newValue) {
		schedule = newValue;
		// Passing null clears the schedule object but keeps the old scheduleId.
		if (newValue != null) {
			scheduleId = newValue.getId();
		}
	}

	private List<SurveyAnswer> surveyAnswer = new ArrayList<>();
	public List<SurveyAnswer> getSurveyAnswer() {
		return surveyAnswer;
	}
	public void setSurveyAnswer(List<SurveyAnswer> newValue) {
		this.surveyAnswer = newValue;
	}

	//endregion

	//region Functions

	public Boolean isFullyAnswered() { return this.fullyAnswered; }
	public void setFullyAnswered(Boolean fullyAnswered) {
		this.fullyAnswered = fullyAnswered;
	}

	/**
	 * Like fullyAnswered, this Boolean starts null; using the getter's result as a plain boolean
	 * throws NullPointerException until a value is set.
	 */
	public Boolean isSuccessfulContact() { return this.successfulContact; }
	public void setSuccessfulContact(Boolean successfulContact) {
		this.successfulContact = successfulContact;
	}

	public DateTime getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(DateTime newValue) {
		dateCreated = newValue;
	}
    // Descending by creation date, falling back to the id
    @Override
    public int compareTo(Object o) {
        DateTime anotherDate;
        DateTime thisDate;
        int result;

        if (!(o instanceof SurveyRequest)) {
            result = -1;
        } else {
            anotherDate = ((SurveyRequest) o).getDateCreated();
            thisDate = this.getDateCreated();
            // Reversed id order is the fallback, kept when either creation date is null or both
            // are equal.
            result = ((SurveyRequest) o).getId().compareTo(this.getId());

            if ((anotherDate != null) && (thisDate != null)) {
                // Comparing the other's date to this one's gives newest first; an older this
                // returns a positive number.
                int dateComparison = ((SurveyRequest) o).getDateCreated().compareTo(this.getDateCreated());
                if (dateComparison != 0) {
                    result = dateComparison;
                }
            }
        }

        return result;
    }

	public DateTime getDateModified() {
		return dateModified;
	}
	public void setDateModified(DateTime newValue) {
		dateModified = newValue;
	}

	public DateTime getLastContactTrial() {
		return lastContactTrial;
	}
	public void setLastContactTrial(DateTime newValue) {
		lastContactTrial = newValue;
	}

	public UUID getScheduleId() {
		return scheduleId;
	}
	public void setScheduleId(UUID newValue) {
		scheduleId = newValue;
	}

	public Integer getContactTrialsCount() {
		return contactTrialsCount;
	}
	public void setContactTrialsCount(Integer newValue) {
		contactTrialsCount = newValue;
	}

	public String getItemName() {
		return itemName;
	}
	public void setItemName(String newValue) {
		itemName = newValue;
	}
	//endregion
	//region Auto Fill
	public void autoFill() {
		// Fills only the id and creation time when they are null, so a second call changes
		// nothing; scheduleId is left as it is.
		super.autoFill();

		if (getId() == null) {
			setId(UUID.randomUUID());
		}

		if (getDateCreated() == null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}
	}
	//endregion


}
