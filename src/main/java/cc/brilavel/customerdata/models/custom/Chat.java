/*
 * Concrete Chat type; all state and behavior come from ChatGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ChatGenerated;

public class Chat extends ChatGenerated {
}
