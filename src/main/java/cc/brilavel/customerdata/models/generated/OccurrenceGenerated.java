/*
 * Holds one occurrence record tied to a customer, vehicle, chat and agent, with status flags,
 * counters, a subject, and lists of schedule requests and services. It extends SyncableModel, and
 * getBoxedCopy wraps a copy of it in an OccurrenceBox. Each object setter copies the related
 * object's id into the matching id field. compareTo orders records newest first. autoFill supplies
 * the id, the customer id, the vehicle id and the creation time when they are absent, taking the
 * customer and vehicle ids from AppData.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.models.custom.Agent;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Service;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.OccurrenceBox;
import cc.brilavel.mangosteen.annotations.Index;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class OccurrenceGenerated extends SyncableModel<UUID> {

    /**
     * The flags are boxed Booleans, so each can be null as well as true or false. Unboxing the
     * result of isActive or another is-getter while the flag is null throws NullPointerException.
     */
    private Boolean active;

    @Index
    private UUID chatId;

    private Boolean partsRequired;

    private Boolean scheduleRequired;

    private Boolean solvedToCustomer;

    private Boolean solvedToDealer;

    private Boolean waitingResponse;

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID agentId;

    private UUID customerId;

    @Index
    private UUID vehicleId;

    /**
     * The counters are boxed Integers that start as null, not zero, and nothing in this class
     * increments them.
     */
    private Integer scheduled;

    private Integer timesReturned;

    private Integer timesTreated;

    private String subject;

    private Agent agent;

    private Chat chat;

    private Customer customer;

    private Vehicle vehicle;

    /**
     * Both lists start empty. The setters store the list they are given, so changes made through a
     * list returned by a getter show up in this object.
     */
    private List<ScheduleRequest> scheduleRequest = new ArrayList<>();

    private List<Service> service = new ArrayList<>();

    public Boolean isActive() { return this.active; }

    public void setActive(Boolean newValue) { this.active = newValue; }

    public Boolean isPartsRequired() { return this.partsRequired; }

    public void setPartsRequired(Boolean newValue) { this.partsRequired = newValue; }

    public Boolean isScheduleRequired() { return this.scheduleRequired; }

    public void setScheduleRequired(Boolean newValue) { this.scheduleRequired = newValue; }

    public Boolean isSolvedToCustomer() { return this.solvedToCustomer; }

    public void setSolvedToCustomer(Boolean newValue) { this.solvedToCustomer = newValue; }

    public Boolean isSolvedToDealer() { return this.solvedToDealer; }

    public void setSolvedToDealer(Boolean newValue) { this.solvedToDealer = newValue; }

    public Boolean isWaitingResponse() { return this.waitingResponse; }

    public void setWaitingResponse(Boolean newValue) { this.waitingResponse = newValue; }

    public DateTime getDateCreated() { return this.dateCreated; }

    public void setDateCreated(DateTime newValue) { this.dateCreated = newValue; }

    public DateTime getDateModified() { return this.dateModified; }

    public void setDateModified(DateTime newValue) { this.dateModified = newValue; }

    public UUID getAgentId() { return this.agentId; }

    public void setAgentId(UUID newValue) { this.agentId = newValue; }

    public UUID getChatId() { return this.chatId; }

    public void setChatId(UUID newValue) { this.chatId = newValue; }

    public UUID getCustomerId() { return this.customerId; }

    public void setCustomerId(UUID newValue) { this.customerId = newValue; }

    public UUID getVehicleId() { return this.vehicleId; }

    public void setVehicleId(UUID newValue) { this.vehicleId = newValue; }

    public Integer getScheduled() { return this.scheduled; }

    public void setScheduled(Integer newValue) { this.scheduled = newValue; }

    public Integer getTimesReturned() { return this.timesReturned; }

    public void setTimesReturned(Integer newValue) { this.timesReturned = newValue; }

    public Integer getTimesTreated() { return this.timesTreated; }

    public void setTimesTreated(Integer newValue) { this.timesTreated = newValue; }

    public String getSubject() { return this.subject; }

    public void setSubject(String newValue) { this.subject = newValue; }

    public Agent getAgent() { return this.agent; }

    /**
     * The id field is updated only for a non-null argument. Passing null drops the object but
     * keeps the old agentId; setChat, setCustomer and setVehicle follow the same rule.
     */
    public void setAgent(Agent newValue) {
        this.agent = newValue;
        if (newValue != null) {
            this.agentId = newValue.getId();
        }
    }

    public Chat getChat() { return this.chat; }

    public void setChat(Chat newValue) {
        this.chat = newValue;
        if (newValue != null) {
            this.chatId = newValue.getId();
        }
    }

    public Customer getCustomer() { return this.customer; }

    public void setCustomer(Customer newValue) {
        this.customer = newValue;
        if (newValue != null) {
            this.customerId = newValue.getId();
        }
    }

    public Vehicle getVehicle() { return this.vehicle; }

    public void setVehicle(Vehicle newValue) {
        this.vehicle = newValue;
        if (newValue != null) {
            this.vehicleId = newValue.getId();
        }
    }

    public List<ScheduleRequest> getScheduleRequest() { return this.scheduleRequest; }

    public void setScheduleRequest(List<ScheduleRequest> newValue) { this.scheduleRequest = newValue; }

    public List<Service> getService() { return this.service; }

    public void setService(List<Service> newValue) { this.service = newValue; }

    /**
     * The caller picks T, and the cast is unchecked. A caller expecting a box type that
     * OccurrenceBox is not fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends GenericBox> T getBoxedCopy() {
        OccurrenceBox copy = new OccurrenceBox();
        // This cast succeeds only when the object returned by copy is an Occurrence, so this
        // method works only on Occurrence instances.
        copy.setObject((Occurrence) this.copy());
        return (T) copy;
    }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not an Occurrence returns -1, without looking at dates.
        if (!(another instanceof Occurrence)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((Occurrence) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // The fallback compares the other id against this one, so when dates are missing or equal,
        // the larger id sorts first.
        result = ((Occurrence) another).getId().compareTo(this.getId());

        // For example, if the other was created at 11:00 and this at 10:00, dateComparison is
        // positive and replaces the id result, so the newer record sorts first.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((Occurrence) another).getDateCreated().compareTo(this.getDateCreated());

            if (dateComparison != 0) {
                result = dateComparison;
            }
        }

        return result;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        // The customer and vehicle ids default to those of AppData's current customer and vehicle,
        // but only when they are null. Ids already set through setCustomer or setVehicle are
        // therefore kept.
        if (this.getCustomerId() == null) {
            this.setCustomerId(AppData.getCustomer().getId());
        }
        if (this.getVehicleId() == null) {
            this.setVehicleId(AppData.getVehicle().getId());
        }
        // The creation time is taken in UTC, and only when none is set.
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

    }
}
