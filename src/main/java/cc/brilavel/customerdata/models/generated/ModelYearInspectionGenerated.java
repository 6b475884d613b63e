/*
 * Joins a ModelYear to an Inspection by holding both objects and their ids, along with creation
 * and modification timestamps. The two object setters copy the object's id into the matching id
 * field. compareTo sorts records newest first. autoFill supplies an id and a UTC creation time
 * when either is missing.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Inspection;
import cc.brilavel.customerdata.models.custom.ModelYear;
import cc.brilavel.customerdata.models.custom.ModelYearInspection;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ModelYearInspectionGenerated extends BaseModel<UUID> {

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID inspectionId;

    private UUID modelYearId;

    private Inspection inspection;

    private ModelYear modelYear;

    public DateTime getDateCreated() {
        return this.dateCreated;
    }

    public void setDateCreated(DateTime newValue) {
        this.dateCreated = newValue;

    }

    public DateTime getDateModified() {
        return this.dateModified;
    }

    public void setDateModified(DateTime newValue) {
        this.dateModified = newValue;

    }

    public UUID getInspectionId() {
        return this.inspectionId;
    }

    public void setInspectionId(UUID newValue) {
        this.inspectionId = newValue;

    }

    public UUID getModelYearId() {
        return this.modelYearId;
    }

    public void setModelYearId(UUID newValue) {
        this.modelYearId = newValue;

    }

    public Inspection getInspection() {
        return this.inspection;
    }

    /**
     * Passing null keeps the previous inspectionId, so the id field can still name an inspection
     * after the object is cleared; setModelYear behaves the same way.
     */
    public void setInspection(Inspection newValue) {
        this.inspection = newValue;
        if (newValue != null) {
            this.inspectionId = newValue.getId();
        }
    }

    public ModelYear getModelYear() {
        return this.modelYear;
    }

    public void setModelYear(ModelYear newValue) {
        this.modelYear = newValue;
        if (newValue != null) {
            this.modelYearId = newValue.getId();
        }
    }

    // Orders descending by creation date, falling back to id.
    public int compareTo(Object another) {
        // Any argument that is not a ModelYearInspection gets -1 whatever its dates, placing this
        // record before it.
        if (!(another instanceof ModelYearInspection)) {
            return -1;
        }

        int result;

        DateTime anotherDate = ((ModelYearInspection) another).getDateCreated();
        DateTime thisDate = this.getDateCreated();

        // The id order is computed first as the fallback. Comparing the other id against this one
        // puts the larger id first.
        result = ((ModelYearInspection) another).getId().compareTo(this.getId());

        // Dates decide the result only when both are set and they differ. For example, if this was
        // created at 10:00 and the other at 11:00, the result is positive, so this sorts after the
        // newer one.
        if (anotherDate != null && thisDate != null) {
            int dateComparison = ((ModelYearInspection) another).getDateCreated().compareTo(this.getDateCreated());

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
        // The creation time is stamped in UTC only when it is empty, so a record that already has
        // a creation time keeps it.
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

    }
}
