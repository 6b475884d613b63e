/*
 * Survey request that holds its questions and a completion flag as local fields alongside the
 * generated ones.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.SurveyRequestGenerated;
import cc.brilavel.silvertape.Centipede;

public class SurveyRequest extends SurveyRequestGenerated {

    /**
     * Plain holder with no loading of its own; stays null until setSurveyQuestion is called.
     */
    private Centipede<SurveyQuestion> surveyQuestion;
    /**
     * Boxed, so it may be null; isCompleted maps null to false.
     */
    private Boolean completed;

    public Centipede<SurveyQuestion> getSurveyQuestion() {
        return surveyQuestion;
    }

    public void setSurveyQuestion(Centipede<SurveyQuestion> surveyQuestion) {
        this.surveyQuestion = surveyQuestion;
    }

    public boolean isCompleted() {
        // A flag that was never set reads as not completed.
        return Boolean.TRUE.equals(completed);
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }
}
