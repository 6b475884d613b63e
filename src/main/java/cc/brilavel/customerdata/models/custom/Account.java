package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AccountGenerated;

/**
 * Adds the name shown for the account's author in chats and lists.
 */
public class Account extends AccountGenerated {

    /**
     * The account name as stored, null when unset. Message shortens it to first and last words.
     */
    public String getExhibitionName() {
        // No trimming or fallback is applied, so callers must handle null.
        return getName();
    }
}
