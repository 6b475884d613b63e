/*
 * Exposes the generated routine interval type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.RoutineIntervalGenerated;

public class RoutineInterval extends RoutineIntervalGenerated {
}
