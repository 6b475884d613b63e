/*
 * Concrete AccountLog type; all state and behavior come from AccountLogGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AccountLogGenerated;

public class AccountLog extends AccountLogGenerated {
}
