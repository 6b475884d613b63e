/*
 * Concrete AgentRole type; all state and behavior come from AgentRoleGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AgentRoleGenerated;

public class AgentRole extends AgentRoleGenerated {
}
