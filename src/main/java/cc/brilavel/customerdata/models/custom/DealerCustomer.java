/*
 * Concrete DealerCustomer type; all state and behavior come from DealerCustomerGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DealerCustomerGenerated;

public class DealerCustomer extends DealerCustomerGenerated {
}
