/*
 * Concrete Manufacturer type; all state and behavior come from ManufacturerGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ManufacturerGenerated;

public class Manufacturer extends ManufacturerGenerated {
}
