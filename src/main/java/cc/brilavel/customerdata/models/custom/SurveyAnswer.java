/*
 * Exposes the generated survey answer type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.SurveyAnswerGenerated;

public class SurveyAnswer extends SurveyAnswerGenerated {
}
