/*
 * Exposes the generated schedule no-show type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ScheduleNoShowGenerated;

public class ScheduleNoShow extends ScheduleNoShowGenerated {
}
