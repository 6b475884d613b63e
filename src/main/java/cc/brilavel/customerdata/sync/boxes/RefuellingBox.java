package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Refuelling;

/**
 * Box for classes of type Refuelling
 */
public class RefuellingBox extends GenericBox<Refuelling> { }
