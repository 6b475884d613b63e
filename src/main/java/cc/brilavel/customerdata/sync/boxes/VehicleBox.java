package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Vehicle;

/**
 * Box for classes of type Vehicle
 */
public class VehicleBox extends GenericBox<Vehicle> { }
