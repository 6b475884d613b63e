/*
 * Concrete Branch type; all state and behavior come from BranchGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.BranchGenerated;

public class Branch extends BranchGenerated {
}
