/*
 * Holds a named action keyed by a String id, arranged as a tree: each action may point to a parent
 * and list its sub-actions, and it links to role permissions and menu items. setParent copies the
 * parent's id into agentActionId so the two stay in step.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.AgentAction;
import cc.brilavel.customerdata.models.custom.AgentRolePermission;
import cc.brilavel.customerdata.models.custom.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class AgentActionGenerated extends BaseModel<String> {
  private String agentActionId;
  private String name;
  private AgentAction parent;
  private List<AgentAction> subActions = new ArrayList<AgentAction>();
  private List<AgentRolePermission> agentRolePermission = new ArrayList<AgentRolePermission>();
  private List<MenuItem> menuItem = new ArrayList<MenuItem>();

  public String getAgentActionId() { return agentActionId; }

  public void setAgentActionId(String newValue) { agentActionId = newValue; }



  public String getName() { return name; }

  public void setName(String newValue) { name = newValue; }



  public AgentAction getParent() { return parent; }

  /**
   * A null parent clears the object but leaves agentActionId as it was, and a parent without an id
   * sets it to null.
   */
  public void setParent(AgentAction newValue) {
    parent = newValue;
    if (newValue != null) {
      agentActionId = newValue.getId();
    }
  }



  public List<AgentAction> getSubActions() { return subActions; }

  public void setSubActions(List<AgentAction> newValue) { subActions = newValue; }



  public List<AgentRolePermission> getAgentRolePermission() { return agentRolePermission; }

  public void setAgentRolePermission(List<AgentRolePermission> newValue) { agentRolePermission = newValue; }



  public List<MenuItem> getMenuItem() { return menuItem; }

  public void setMenuItem(List<MenuItem> newValue) { menuItem = newValue; }



  @Override
  public void autoFill() {
    // No id is generated here, unlike the UUID-keyed models, so the String id must come from the
    // caller.
    super.autoFill();
  }
}
