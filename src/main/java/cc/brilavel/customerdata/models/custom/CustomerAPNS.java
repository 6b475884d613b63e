/*
 * Concrete CustomerAPNS type; all state and behavior come from CustomerAPNSGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerAPNSGenerated;

public class CustomerAPNS extends CustomerAPNSGenerated {
}
