/*
 * Concrete DealerService type; all state and behavior come from DealerServiceGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DealerServiceGenerated;

public class DealerService extends DealerServiceGenerated {
}
