/*
 * Holds the price a dealer charges for a service, optionally at one branch, with creation and
 * modification times. The dealer, branch and service links are each stored as an object and as an
 * id, and the object setters copy the id over when given a non-null value. autoFill fills id,
 * dateCreated and dealerId where they are null; branchId and serviceId come only from their
 * setters. compareTo sorts entries newest first by creation date, with reverse id order as the
 * fallback.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.DealerService;
import cc.brilavel.customerdata.models.custom.Service;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DealerServiceGenerated extends BaseModel<UUID> {
	private DateTime dateCreated;
	private DateTime dateModified;
	/**
	 * price is a nullable Double; null means no price has been set, and nothing here checks its
	 * sign or range.
	 */
	private Double price;
	public Double getPrice() { return price; }
	public void setPrice(Double newValue) { this.price = newValue; }
	private UUID branchId;
	public UUID getBranchId(){ return branchId; }
	public void setBranchId(UUID branchId){ this.branchId = branchId; }
	private UUID dealerId;
	public UUID getDealerId(){ return dealerId; }
	public void setDealerId(UUID dealerId){ this.dealerId = dealerId; }
	private UUID serviceId;
	public UUID getServiceId(){ return serviceId; }
	public void setServiceId(UUID serviceId){ this.serviceId = serviceId; }
	private Branch branch;
	public Branch getBranch(){ return branch; }
	/**
	 * A null argument clears the object but keeps the old id; this holds for setBranch, setDealer
	 * and setService alike.
	 */
	public void setBranch(Branch branch){ this.branch = branch; if (branch != null){ this.branchId = branch.getId(); }}
	private Dealer dealer;
	public Dealer getDealer(){ return dealer; }
	public void setDealer(Dealer dealer){ this.dealer = dealer; if (dealer != null){ this.dealerId = dealer.getId(); }}
	private Service service;
	public Service getService(){ return service; }
	public void setService(Service service){ this.service = service; if (service != null){ this.serviceId = service.getId(); }}

	public DateTime getDateCreated(){ return dateCreated; }
	public void setDateCreated(DateTime dateCreatedValue){ this.dateCreated = dateCreatedValue; }
	public DateTime getDateModified(){ return dateModified; }
	public void setDateModified(DateTime dateModifiedValue){ this.dateModified = dateModifiedValue; }

	@Override
    public int compareTo(Object another){
        int compared = -1;
        if ((another instanceof DealerService)) {
            DateTime anotherDate = ((DealerService) another).getDateCreated();
            DateTime thisDate = this.getDateCreated();
            // Reverse id order is the fallback; both entries need ids, and a non-DealerService
            // argument returns -1.
            compared = ((DealerService) another).getId().compareTo(this.getId());
            if ((anotherDate != null) && (thisDate != null)) {
                // A later creation date sorts first: an entry created on day 5 precedes one
                // created on day 2.
                int dateCompared =  ((DealerService) another).getDateCreated().compareTo(this.getDateCreated());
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
        // Only dealerId is taken from AppData, and only when unset. branchId and serviceId stay
        // null unless a setter filled them.
        if (this.getDealerId() == null) { this.setDealerId(AppData.getDealer().getId()); }
    }

}
