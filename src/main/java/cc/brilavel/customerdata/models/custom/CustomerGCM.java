/*
 * Concrete CustomerGCM type; all state and behavior come from CustomerGCMGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerGCMGenerated;

public class CustomerGCM extends CustomerGCMGenerated {
}
