/*
 * Holds a menu entry keyed by a UUID, with a name, keywords, a route, a position, and an optional
 * link to an AgentAction whose id is kept as a String. Setting the AgentAction copies its id into
 * agentActionId. autoFill fills a missing id and UTC creation time, and compareTo sorts entries
 * newest first, then by descending id.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.AgentAction;
import cc.brilavel.customerdata.models.custom.MenuItem;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("unused")
public class MenuItemGenerated extends BaseModel<UUID> {
    // backed fields
	private DateTime dateCreated;
	private DateTime dateModified;
	// back field for property "agentAction"
	private AgentAction agentAction;
	// back field for property "agentActionId"
	private String agentActionId;
	// back field for property "keywords"
	private String keywords;
	// back field for property "name"
	private String name;
	// back field for property "position"
	private Integer position;
	// back field for property "route"
	private String route;

	public DateTime getDateCreated() {
		return dateCreated;
	}
	public void setDateCreated(DateTime newValue) {
		dateCreated = newValue;
	}
	public DateTime getDateModified() {
		return dateModified;
	}
	public void setDateModified(DateTime newValue) {
		dateModified = newValue;
	}
    // properties
    public Integer getPosition() {
        // compareTo ignores position, so sorting these with compareTo gives creation order, not
        // position order. The value is an Integer and may be null.
        return position;
    }
    public void setPosition(Integer newValue) {
        position = newValue;
    }
    public String getAgentActionId() {
        return agentActionId;
    }
    public void setAgentActionId(String newValue) {
        agentActionId = newValue;
    }
    public String getKeywords() {
        return keywords;
    }
    public void setKeywords(String newValue) {
        keywords = newValue;
    }
    public String getName() {
        return name;
    }
    public void setName(String newValue) {
        name = newValue;
    }
    public String getRoute() {
        return route;
    }
    public void setRoute(String newValue) {
        route = newValue;
    }

	public AgentAction getAgentAction() {
		return agentAction;
	}
	/**
	 * A non-null AgentAction copies its id into agentActionId. A null argument clears agentAction
	 * but keeps the previous agentActionId, and setAgentActionId never updates agentAction.
	 */
	public void setAgentAction(AgentAction newValue) {
		agentAction = newValue;
		if (newValue != null)
		    agentActionId = newValue.getId();
	}


	/**
	 * Non-MenuItem arguments give -1. For two MenuItems, the other's id and creation date are each
	 * compared against this one's, so later-created entries, and larger ids on a tie, come first.
	 */
	@Override
	public int compareTo(Object another) {
		// check if object is of correct type
		if (!(another instanceof MenuItem)) {
			return -1;
		}
		// compare using the date created first, then id
		DateTime anotherDate = ((MenuItem)another).getDateCreated();
		DateTime thisDate = this.getDateCreated();
		// Both ids must be non-null, because this comparison runs before the dates are checked.
		int compareValue = ((MenuItem) another).getId().compareTo(this.getId());
		if (anotherDate != null && thisDate != null) {
		    int dateComparison = ((MenuItem) another).getDateCreated().compareTo(this.getDateCreated());
		    if (dateComparison != 0)
		        compareValue = dateComparison;
		}
		return compareValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void autoFill() {
		super.autoFill();
		if (this.getId() == null)
		    this.setId(UUID.randomUUID());
	    // Only the id and creation time are defaulted; unlike the message and inspection models,
	    // no account or dealer is taken from AppData.
	    if (this.getDateCreated() == null)
			this.setDateCreated(DateTime.now(DateTimeZone.UTC));
	}

}
