package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Odometer;

/**
 * Box for classes of type Odometer
 */
public class OdometerBox extends GenericBox<Odometer> { }
