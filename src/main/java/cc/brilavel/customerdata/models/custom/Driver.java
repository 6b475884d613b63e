package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DriverGenerated;

/**
 * Adds nothing. All fields and accessors come from DriverGenerated.
 */
public class Driver extends DriverGenerated {
}
