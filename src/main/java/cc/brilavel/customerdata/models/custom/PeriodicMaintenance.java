/*
 * Exposes the generated periodic maintenance type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.PeriodicMaintenanceGenerated;

public class PeriodicMaintenance extends PeriodicMaintenanceGenerated {
}
