/*
 * Stores one named phone number of a branch together with a position value, linked through
 * branchId and an optional loaded Branch. setBranch copies the branch's id into branchId when
 * given a non-null branch. Ordering puts the most recently created phone first, with descending id
 * as the tie-break. autoFill supplies a random id and a UTC creation time only when they are
 * missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.BranchPhone;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BranchPhoneGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID branchId;

    /**
     * Nullable Integer; nothing in this class sorts by it, since compareTo looks only at creation
     * date and id.
     */
    private Integer position;

    private String name;

    private String phone;

    private Branch branch;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public UUID getBranchId() { return branchId; }
    public void setBranchId(UUID newValue) {  branchId = newValue; }

    public Integer getPosition() { return position; }
    public void setPosition(Integer newValue) {  position = newValue; }

    public String getName() { return name; }
    public void setName(String newValue) { name = newValue; }

    public String getPhone() { return phone; }
    public void setPhone(String newValue) { phone = newValue; }


    public Branch getBranch() { return branch; }
    public void setBranch(Branch newValue) {
        branch = newValue;
        // A null branch leaves branchId as it was, so clearing the reference does not unlink the
        // key.
        if (newValue != null) branchId = newValue.getId();
    }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof BranchPhone))
            return -1;

        DateTime anotherTime = ((BranchPhone) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Other-versus-this order, so ids sort descending; e.g. if the other's id is greater the
        // result is positive and this phone goes after it.
        int result = ((BranchPhone) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            int dateComparison = ((BranchPhone) another).getDateCreated().compareTo(this.getDateCreated());
            if (dateComparison != 0) {
                return dateComparison;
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

        // The timestamp is taken in UTC, so stored creation times do not depend on the default
        // time zone; an existing value is never replaced.
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
    }
}
