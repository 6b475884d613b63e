/*
 * Records a period, from fromDate to toDate, during which a dealer is on holiday, with creation
 * and modification times. The dealer link is kept as both an object and dealerId, and its id
 * accessors appear below the date accessors. autoFill fills id, dateCreated and dealerId only
 * where they are null, taking the dealer from AppData. compareTo sorts holidays newest created
 * first, not by fromDate.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.DealerHoliday;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DealerHolidayGenerated extends BaseModel<UUID> {
    private DateTime dateCreated;
    private DateTime dateModified;
    /**
     * fromDate and toDate are set independently; no order between them is enforced in this class.
     */
    private DateTime fromDate;
    private DateTime toDate;
    private UUID dealerId;
    private Dealer dealer;
    public Dealer getDealer(){ return dealer; }
    /**
     * Passing null clears the object but leaves dealerId as it was; setDealerId never updates the
     * object.
     */
    public void setDealer(Dealer dealer){ this.dealer = dealer; if (dealer != null){ this.dealerId = dealer.getId(); }}

    public DateTime getDateCreated(){ return dateCreated; }
    public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
    public DateTime getDateModified(){ return dateModified; }
    public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }
    public DateTime getFromDate(){ return fromDate; }
    public void setFromDate(DateTime fromDateValue){ this.fromDate = fromDateValue; }
    public DateTime getToDate(){ return toDate; }
    public void setToDate(DateTime toDateValue){ this.toDate = toDateValue; }


    public UUID getDealerId(){ return dealerId; }
    public void setDealerId(UUID dealerId){ this.dealerId = dealerId; }

	@Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof DealerHoliday)) {
            DateTime anotherDate = ((DealerHoliday) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Ordering uses the creation date, not the holiday dates. Ids are compared in reverse,
            // both must be set, and a non-DealerHoliday argument returns -1.
            compared = ((DealerHoliday) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // Example: a holiday entered today sorts before one entered last week, whichever
                // of the two starts earlier.
                int dateCompared =  ((DealerHoliday) another).getDateCreated().compareTo(this.getDateCreated());
                if (dateCompared != 0)
                    compared = dateCompared;
            }
        }
        return compared;
    }

    @Override
    public void autoFill() {
        super.autoFill();
        if (this.getId() == null) { this.setId(UUID.randomUUID()); }
        if (this.getDateCreated() == null) { this.setDateCreated(DateTime.now(DateTimeZone.UTC)); }
        // AppData.getDealer() is called only when dealerId is null and must then return a dealer,
        // since getId() is called on it.
        if (this.getDealerId() == null) { this.setDealerId(AppData.getDealer().getId()); }
    }

}
