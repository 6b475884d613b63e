/*
 * Exposes the generated transactional email type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.TransactionalEmailGenerated;

public class TransactionalEmail extends TransactionalEmailGenerated {
}
