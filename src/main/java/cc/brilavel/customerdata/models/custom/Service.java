/*
 * Exposes the generated service type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ServiceGenerated;

public class Service extends ServiceGenerated {

}
