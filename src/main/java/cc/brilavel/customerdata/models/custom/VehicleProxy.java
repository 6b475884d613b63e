/*
 * Exposes the generated vehicle proxy type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.VehicleProxyGenerated;

public class VehicleProxy extends VehicleProxyGenerated {
}
