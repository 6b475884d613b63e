/*
 * Concrete MessageRead type; all state and behavior come from MessageReadGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.MessageReadGenerated;

public class MessageRead extends MessageReadGenerated {
}
