/*
 * Concrete AgentRolePermission type; all state and behavior come from
 * AgentRolePermissionGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AgentRolePermissionGenerated;

public class AgentRolePermission extends AgentRolePermissionGenerated {
}
