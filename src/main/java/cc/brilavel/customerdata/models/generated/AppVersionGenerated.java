/*
 * Records a version number and OS string tied to a dealer, with newest-first ordering and
 * null-only defaults. autoFill gives a missing id a random UUID, a missing creation time the
 * current UTC instant, and a missing dealerId the id of the dealer returned by AppData, so AppData
 * must already hold a dealer when it runs.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.AppVersion;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AppVersionGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private UUID dealerId;

    private Integer version;

    private String OS;

    private Dealer dealer;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public UUID getDealerId() { return dealerId; }
    public void setDealerId(UUID newValue) {  dealerId = newValue; }

    public Integer getVersion() { return version; }
    public void setVersion(Integer newValue) {  version = newValue; }

    public String getOS() { return OS; }
    public void setOS(String newValue) { OS = newValue; }


    public Dealer getDealer() { return dealer; }
    public void setDealer(Dealer newValue) {
        dealer = newValue;
        // Only a non-null dealer overwrites dealerId; the key can also be changed alone through
        // setDealerId, which leaves this reference pointing at the old dealer.
        if (newValue != null) dealerId = newValue.getId();
    }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof AppVersion))
            return -1;

        DateTime anotherTime = ((AppVersion) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Tie-break used when creation dates are equal or either is missing: the other's id
        // compared to this one's, which gives descending id order.
        int result = ((AppVersion) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            int dateComparison = ((AppVersion) another).getDateCreated().compareTo(this.getDateCreated());
            // A non-zero date comparison wins outright, so id order only matters between records
            // created at the same instant or lacking a date.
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

        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }

        // Runs after super.autoFill and the id and date steps; a dealerId set earlier, directly or
        // via setDealer, is kept rather than replaced by the AppData dealer.
        if (this.getDealerId() == null) {
            this.setDealerId(AppData.getDealer().getId());
        }
    }
}
