/*
 * Concrete AgentAction type; all state and behavior come from AgentActionGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AgentActionGenerated;

public class AgentAction extends AgentActionGenerated {
}
