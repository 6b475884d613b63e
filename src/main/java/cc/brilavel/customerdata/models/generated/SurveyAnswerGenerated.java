/*
 * Holds one survey answer keyed by a UUID: an optional numeric grade and open text, creation and
 * modification times, and links to a customer, vehicle, survey question and survey request, each
 * kept as object and id. Object setters copy the related id when given a non-null object; id
 * setters change the id only. autoFill fills a missing id, the current customer and vehicle from
 * AppData and a UTC creation time, and compareTo sorts answers newest first, with ties broken by
 * id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.SurveyAnswer;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.UUID;

import org.joda.time.DateTimeZone;

public class SurveyAnswerGenerated extends BaseModel<UUID> {
    private cc.brilavel.customerdata.models.custom.Customer customer;
    private UUID customerId;
    private org.joda.time.DateTime dateCreated;
    private org.joda.time.DateTime dateModified;
    /**
     * Boxed Integer, so null is possible; no range is checked here.
     */
    private java.lang.Integer grade;
    private java.lang.String openText;
    private cc.brilavel.customerdata.models.custom.SurveyQuestion surveyQuestion;
    private UUID surveyQuestionId;
    private cc.brilavel.customerdata.models.custom.SurveyRequest surveyRequest;
    private UUID surveyRequestId;
    private cc.brilavel.customerdata.models.custom.Vehicle vehicle;
    @Index private UUID vehicleId;


    public org.joda.time.DateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(org.joda.time.DateTime newValue) {
        dateCreated = newValue;
    }

    public org.joda.time.DateTime getDateModified() {
        return dateModified;
    }

    public void setDateModified(org.joda.time.DateTime newValue) {
        dateModified = newValue;
    }

    public UUID getCustomerId() {
        return customerId;
    }

    public void setCustomerId(UUID newValue) {
        customerId = newValue;
    }

    public UUID getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(UUID newValue) {
        surveyQuestionId = newValue;
    }

    public UUID getSurveyRequestId() {
        return surveyRequestId;
    }

    public void setSurveyRequestId(UUID newValue) {
        surveyRequestId = newValue;
    }

    public UUID getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(UUID newValue) {
        vehicleId = newValue;
    }

    public java.lang.Integer getGrade() {
        return grade;
    }

    public void setGrade(java.lang.Integer newValue) {
        grade = newValue;
    }

    public java.lang.String getOpenText() {
        return openText;
    }

    public void setOpenText(java.lang.String newValue) {
        openText = newValue;
    }

    public cc.brilavel.customerdata.models.custom.Customer getCustomer() {
        return customer;
    }

    /**
     * Only a non-null customer updates customerId; null clears the object and leaves the id.
     */
    public void setCustomer(cc.brilavel.customerdata.models.custom.Customer newValue) {
        customer = newValue;

        if (newValue != null) {
            customerId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.SurveyQuestion getSurveyQuestion() {
        return surveyQuestion;
    }

    /**
     * Same rule: the question id is copied only from a non-null question.
     */
    public void setSurveyQuestion(cc.brilavel.customerdata.models.custom.SurveyQuestion newValue) {
        surveyQuestion = newValue;

        if (newValue != null) {
            surveyQuestionId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.SurveyRequest getSurveyRequest() {
        return surveyRequest;
    }

    /**
     * A null request keeps the old surveyRequestId, which autoFill does not default either.
     */
    public void setSurveyRequest(cc.brilavel.customerdata.models.custom.SurveyRequest newValue) {
        surveyRequest = newValue;

        if (newValue != null) {
            surveyRequestId = newValue.getId();
        }
    }

    public cc.brilavel.customerdata.models.custom.Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(cc.brilavel.customerdata.models.custom.Vehicle newValue) {
        vehicle = newValue;

        if (newValue != null) {
            vehicleId = newValue.getId();
        }
    }


    /* START CUSTOM CODE */
    @Override
    public int compareTo(Object another) {
        // Any object that is not a SurveyAnswer, null included, yields -1.
        if (!(another instanceof SurveyAnswer)) {
            return -1;
        } else {
            org.joda.time.DateTime anotherDate = ((SurveyAnswer) another).getDateCreated();
            org.joda.time.DateTime thisDate = this.getDateCreated();

            int idComparison = -1;
            int dateComparison = -1;

            // Swapped order puts larger ids first; both ids must be non-null, which autoFill
            // ensures.
            idComparison = ((SurveyAnswer) another).getId().compareTo(this.getId());

            if (anotherDate != null && thisDate != null) {
                // Also swapped: a later creation time on another gives a positive result, so newer
                // answers sort first; on equal times the descending id order from above decides.
                dateComparison = ((SurveyAnswer) another).getDateCreated().compareTo(this.getDateCreated());

                if (dateComparison != 0) {
                    return dateComparison;
                } else {
                    return idComparison;
                }
            } else {
                return idComparison;
            }
        }
    }

    @Override
    public void autoFill() {
        // Each default below applies only when the field is null, so answers that already have
        // values keep them.
        super.autoFill();
        if (getId() == null) {
            setId(UUID.randomUUID());
        }

        if (getCustomerId() == null) {
            // Both links come from the customer and vehicle held by AppData; surveyQuestionId and
            // surveyRequestId are not defaulted and remain null until set.
            setCustomerId(AppData.getCustomer().getId());
        }

        if (getVehicleId() == null) {
            setVehicleId(AppData.getVehicle().getId());
        }

        if (getDateCreated() == null) {
            setDateCreated(org.joda.time.DateTime.now(DateTimeZone.UTC));
        }
    }
    /* END CUSTOM CODE */


}
