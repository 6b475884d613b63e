/*
 * Holds one survey question: its text, its position, a grade span, an answer range tied to a
 * parent question, and links to a dealer, a parent question, sub-questions and answers. Each
 * object-valued link setter also copies the linked object's id into a plain UUID field, so the id
 * is kept even when only ids are stored. compareTo orders questions newest first. autoFill
 * supplies a random id, the current UTC time and the current dealer's id for whichever of those
 * are still null.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.SurveyAnswer;
import cc.brilavel.customerdata.models.custom.SurveyQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SurveyQuestionGenerated extends BaseModel<UUID> {
	//region Fields
	private Boolean active;
	private DateTime dateCreated;
	private DateTime dateModified;
	/**
	 * Set either directly or by setDealer; setDealerId does not touch the dealer object, so the
	 * two can refer to different dealers.
	 */
	private UUID dealerId = null;
	private Integer maxGrade;
	private Integer minGrade;
	/**
	 * Holds the parent question's id: setParent writes it here, not this question's own id.
	 */
	private UUID surveyQuestionId = null;
	private Integer parentAnswerRangeBegin;
	private Integer parentAnswerRangeEnd;
	private Integer position;
	private String questionText;

	//endregion

	//region Foreign Key Setters Getters
	private Dealer dealer = null;
	public Dealer getDealer() {
		return dealer;
	}
	public void setDealer(Dealer newValue) {
		dealer = newValue;
		// A null dealer clears the object but leaves dealerId as it was, so unlinking also needs
		// setDealerId(null).
		if (newValue != null) {
			dealerId = newValue.getId();
		}
	}

    private SurveyQuestion parent = null;
    public SurveyQuestion getParent() {
        return parent;
    }
    public void setParent(SurveyQuestion newValue) {
        this.parent = newValue;
        if (newValue != null) {
            this.surveyQuestionId = newValue.getId();
        }
    }

	private List<SurveyAnswer> surveyAnswer = new ArrayList<>();
	/**
	 * Returns the held list itself, so callers that add to it change this question; the setter
	 * stores whatever list is passed, null included.
	 */
	public List<SurveyAnswer> getSurveyAnswer() {
		return surveyAnswer;
	}
	public void setSurveyAnswer(List<SurveyAnswer> newValue) {
		this.surveyAnswer = newValue;
	}

    private List<SurveyQuestion> subQuestions = new ArrayList<>();
    public List<SurveyQuestion> getSubQuestions() {
        return this.subQuestions;
    }

    public void setSubQuestions(List<SurveyQuestion> subQuestions) {
        this.subQuestions = subQuestions;
    }

    //endregion

	//region Functions
	public Boolean isActive() {
		return active;
	}
	public void setActive(Boolean newValue) {
		active = newValue;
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

        if (!(o instanceof SurveyQuestion)) {
            // Against anything that is not a SurveyQuestion, this object reports itself as the
            // smaller one.
            result = -1;
        } else {
            anotherDate = ((SurveyQuestion) o).getDateCreated();
            thisDate = this.getDateCreated();
            // The id order is computed first and reversed (other against this), so it stands when
            // either date is null or both dates are equal.
            result = ((SurveyQuestion) o).getId().compareTo(this.getId());

            if ((anotherDate != null) && (thisDate != null)) {
                // Other against this puts newer first: this created at 10:00 and the other at
                // 11:00 gives a positive result, so this sorts after the other.
                int dateComparison = ((SurveyQuestion) o).getDateCreated().compareTo(this.getDateCreated());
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

	public UUID getDealerId() {
		return dealerId;
	}
	public void setDealerId(UUID newValue) {
		dealerId = newValue;
	}

    public UUID getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(UUID surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

	public Integer getMaxGrade() {
		return maxGrade;
	}
	public void setMaxGrade(Integer newValue) {
		maxGrade = newValue;
	}

	public Integer getMinGrade() {
		return minGrade;
	}
	public void setMinGrade(Integer newValue) {
		minGrade = newValue;
	}

	public Integer getParentAnswerRangeBegin() {
		return parentAnswerRangeBegin;
	}
	public void setParentAnswerRangeBegin(Integer newValue) {
		parentAnswerRangeBegin = newValue;
	}

	public Integer getParentAnswerRangeEnd() {
		return parentAnswerRangeEnd;
	}
	public void setParentAnswerRangeEnd(Integer newValue) {
		parentAnswerRangeEnd = newValue;
	}

	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer newValue) {
		position = newValue;
	}

	public String getQuestionText() {
		return questionText;
	}
	public void setQuestionText(String newValue) {
		questionText = newValue;
	}
	//endregion
	//region Auto Fill
	public void autoFill() {
		// Only null fields are filled, so calling this again keeps the id, creation time and
		// dealer already set.
		super.autoFill();

		if (getId() == null) {
			setId(UUID.randomUUID());
		}

		if (getDateCreated() == null) {
			setDateCreated(DateTime.now(DateTimeZone.UTC));
		}

		if (getDealerId() == null) {
			setDealerId(AppData.getDealer().getId());
		}
	}
	//endregion


}
