/*
 * Concrete Agent type; all state and behavior come from AgentGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AgentGenerated;

public class Agent extends AgentGenerated {
}
