/*
 * Exposes the generated schedule trial type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ScheduleTrialGenerated;

public class ScheduleTrial extends ScheduleTrialGenerated {
}
