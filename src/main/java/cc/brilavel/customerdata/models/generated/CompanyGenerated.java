/*
 * Holds a company's activity and its CNPJ, IE and IM strings, along with a loaded Customer object.
 * There is no customer key field, so setCustomer only stores the reference and no key follows it.
 * Companies order newest first by creation time, falling back to descending id. autoFill gives a
 * missing id a random UUID and a missing creation time the current UTC instant.
 */
package cc.brilavel.customerdata.models.generated;

import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.custom.Company;
import cc.brilavel.customerdata.models.custom.Customer;

import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CompanyGenerated extends BaseModel<UUID> {

    /* ------------------------------------------------------------------------------- */
    /* Fields                                                                          */
    /* ------------------------------------------------------------------------------- */

    private DateTime dateCreated;

    private DateTime dateModified;

    private String activity;

    /**
     * Stored as given; no format or length check is applied to these identifiers here.
     */
    private String CNPJ;

    private String IE;

    private String IM;

    private Customer customer;

    /* ------------------------------------------------------------------------------- */
    /* Properties                                                                      */
    /* ------------------------------------------------------------------------------- */
    public DateTime getDateCreated() { return dateCreated; }
    public void setDateCreated(DateTime newValue) {  dateCreated = newValue; }

    public DateTime getDateModified() { return dateModified; }
    public void setDateModified(DateTime newValue) {  dateModified = newValue; }

    public String getActivity() { return activity; }
    public void setActivity(String newValue) { activity = newValue; }

    public String getCNPJ() { return CNPJ; }
    public void setCNPJ(String newValue) { CNPJ = newValue; }

    public String getIE() { return IE; }
    public void setIE(String newValue) { IE = newValue; }

    public String getIM() { return IM; }
    public void setIM(String newValue) { IM = newValue; }


    public Customer getCustomer() { return customer; }
    /**
     * Plain assignment with no id copied, unlike the relation setters in the sibling models.
     */
    public void setCustomer(Customer newValue) {  customer = newValue; }

    /* ------------------------------------------------------------------------------- */
    /* Behaviour                                                                       */
    /* ------------------------------------------------------------------------------- */

    @Override
    public int compareTo(Object another) {
        // Seleciona o objeto mais recente da lista.
        if (!(another instanceof Company))
            return -1;

        DateTime anotherTime = ((Company) another).getDateCreated();
        DateTime thisTime = this.getDateCreated();

        // Both companies need an id, since this comparison runs unconditionally.
        int result = ((Company) another).getId().compareTo(this.getId());

        if (anotherTime != null && thisTime != null) {
            // Returns whenever the two creation dates differ, e.g. positive when the other company
            // is newer, so this one sorts after it.
            int dateComparison = ((Company) another).getDateCreated().compareTo(this.getDateCreated());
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

        // Unlike the dealer-bound models, autoFill sets no owner key here, only the id and
        // creation time.
        if (this.getDateCreated() == null) {
            this.setDateCreated(DateTime.now(DateTimeZone.UTC));
        }
    }
}
