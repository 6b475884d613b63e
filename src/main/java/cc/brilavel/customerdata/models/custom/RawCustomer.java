/*
 * Exposes the generated raw customer type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.RawCustomerGenerated;

public class RawCustomer extends RawCustomerGenerated {
}
