/*
 * Holds a labelled total for a dealer, with a related date and an update time, and keeps dealerId
 * in step through setDealer. It has no creation date and defines no compareTo of its own here.
 * autoFill only defaults a missing id and a missing dealerId, the latter from the current dealer
 * in AppData.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Dealer;

import java.util.UUID;

import org.joda.time.DateTime;

public class ConsolidatedDataGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateRelated;

    /**
     * Neither dateRelated nor dateUpdated is set by autoFill; callers must fill both.
     */
    private DateTime dateUpdated;

    /**
     * Boxed Double, so an unset total is null rather than 0.0.
     */
    private Double total;

    private UUID dealerId;

    private String label;

    private Dealer dealer;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateRelated() { return dateRelated; }
    public void setDateRelated(DateTime newValue) {  dateRelated = newValue; }

    public DateTime getDateUpdated() { return dateUpdated; }
    public void setDateUpdated(DateTime newValue) {  dateUpdated = newValue; }

    public Double getTotal() { return total; }
    public void setTotal(Double newValue) {  total = newValue; }

    public UUID getDealerId() { return dealerId; }
    public void setDealerId(UUID newValue) {  dealerId = newValue; }

    public String getLabel() { return label; }
    public void setLabel(String newValue) { label = newValue; }


    public Dealer getDealer() { return dealer; }
    public void setDealer(Dealer newValue) {
        dealer = newValue;
        // A null dealer leaves the previous dealerId in place.
        if (newValue != null) dealerId = newValue.getId();
    }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */
    @Override
    public void autoFill() {
        super.autoFill();
        
        if (this.getId() == null) {
            this.setId(UUID.randomUUID());
        }
        
        // Only a missing dealerId is replaced; one copied in by setDealer stays.
        if (this.getDealerId() == null) {
            this.setDealerId(AppData.getDealer().getId());
        }
    }
}
