/*
 * Concrete Dealer type; all state and behavior come from DealerGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DealerGenerated;

public class Dealer extends DealerGenerated {
}
