/*
 * Exposes the generated schedule period type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.SchedulePeriodGenerated;

public class SchedulePeriod extends SchedulePeriodGenerated {
}
