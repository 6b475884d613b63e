/*
 * Concrete CustomerLocation type; all state and behavior come from CustomerLocationGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerLocationGenerated;

public class CustomerLocation extends CustomerLocationGenerated {
}
