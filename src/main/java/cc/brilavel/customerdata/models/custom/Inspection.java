/*
 * Inspection model extended with a description and an indexed vehicle id. It orders by km, keys by
 * id plus vehicle id, and splits the description into items.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.InspectionGenerated;
import cc.brilavel.mangosteen.annotations.Index;
import cc.brilavel.mangosteen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Inspection extends InspectionGenerated {

    private String desc;

    @Index
    private UUID vehicleId;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public UUID getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(UUID vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Override
    public int compareTo(Object another) {

        // The cast assumes only Inspections are compared; ordering then uses km alone.
        Inspection other = (Inspection) another;

        return this.getKm().compareTo(other.getKm());

    }

    @Override
    public Object getKey() {
        // Concatenates the id and vehicle id strings; a null in either throws.
        return getId().toString() + getVehicleId().toString();
    }

    public List<String> getItems() {
        // A null description yields an empty list; otherwise items are the semicolon-separated
        // parts.
        return getDesc() == null
                ? new ArrayList<String>()
                : StringUtils.split(getDesc(), ";");
    }

}
