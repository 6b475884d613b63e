/*
 * Models a customer vehicle. It adds a locally held inspection list, a lookup of the first stored
 * odometer reading and a photo URL built from the API base and the current dealer. It also has
 * ownership checks against a customer id, a plate display with a fallback text, and an autoFill
 * that stamps the current dealer.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.generated.VehicleGenerated;
import cc.brilavel.silvertape.Centipede;
import cc.brilavel.silvertape.NullSafety;
import cc.brilavel.silvertape.S;

import java.util.List;
import java.util.UUID;

public class Vehicle extends VehicleGenerated {

    /**
     * Plain holder with no loading of its own; null until setInspection is called.
     */
    private Centipede<Inspection> inspection;

    public Centipede<Inspection> getInspection() {
        return inspection;
    }

    public void setInspection(Centipede<Inspection> inspection) {
        this.inspection = inspection;
    }

    /**
     * Takes the first record of this vehicle that the repository returns and gives null when
     * there are none.
     */
    public Odometer getLatestOdometer() {
        List<Odometer> odometers = AppData.uow().odometers().getByField("vehicleId", getId());
        return odometers.size() > 0 ? odometers.get(0) : null;
    }

    public String getPhotoUrl() {
        // Year segment uses NullSafety.ifNull on the model year and manufacturing year; %d needs
        // that result to be an integer type.
        return String.format("%s/dealer/%s/model/%s/%d/photo",
                API.BASE_URL, AppData.getDealer().getId(), getModelId(), NullSafety.ifNull(getModelYear(),getManufacturingYear()));
    }

    public boolean isOwned() {
        // Checks ownership against the customer currently held by AppData.
        return isOwned(AppData.getCustomer().getId());
    }

    public boolean isOwned(UUID customerId) {
        // Calls equals on this vehicle's customer id, so a vehicle with a null customer id throws
        // instead of returning false.
        return getCustomerId().equals(customerId);
    }

    public String getManufacturerName() {
        // Follows model to manufacturer, so both must be loaded on this vehicle.
        return getModel().getManufacturer().getName();
    }

    public String getPlateFormatted() {
        // Null or empty plates both show the fixed "SEM PLACA" text.
        return S.isNullOrEmpty(getPlate()) ? "SEM PLACA" : getPlate();
    }

    @Override
    public void autoFill() {
        super.autoFill();
        // Runs after super.autoFill, so the dealer id set here is the one that remains.
        setDealerId(AppData.getDealer().getId());
    }
}
