/*
 * Concrete ChatSubscription type; all state and behavior come from ChatSubscriptionGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ChatSubscriptionGenerated;

public class ChatSubscription extends ChatSubscriptionGenerated {
}
