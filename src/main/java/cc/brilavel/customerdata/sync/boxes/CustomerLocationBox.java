package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.CustomerLocation;

/**
 * Box for classes of type CustomerLocation
 */
public class CustomerLocationBox extends GenericBox<CustomerLocation> { }
