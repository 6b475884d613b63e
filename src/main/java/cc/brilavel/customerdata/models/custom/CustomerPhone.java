/*
 * Concrete CustomerPhone type; all state and behavior come from CustomerPhoneGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerPhoneGenerated;

public class CustomerPhone extends CustomerPhoneGenerated {
}
