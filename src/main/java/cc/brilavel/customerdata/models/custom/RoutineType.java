/*
 * Exposes the generated routine type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.RoutineTypeGenerated;

public class RoutineType extends RoutineTypeGenerated {
}
