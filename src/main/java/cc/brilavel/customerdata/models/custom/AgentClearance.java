/*
 * Concrete AgentClearance type; all state and behavior come from AgentClearanceGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AgentClearanceGenerated;

public class AgentClearance extends AgentClearanceGenerated {
}
