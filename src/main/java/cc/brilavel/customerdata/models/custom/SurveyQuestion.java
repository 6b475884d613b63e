/*
 * Exposes the generated survey question type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.SurveyQuestionGenerated;

public class SurveyQuestion extends SurveyQuestionGenerated {
}
