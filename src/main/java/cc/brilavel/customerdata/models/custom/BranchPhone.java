/*
 * Concrete BranchPhone type; all state and behavior come from BranchPhoneGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.BranchPhoneGenerated;

public class BranchPhone extends BranchPhoneGenerated {
}
