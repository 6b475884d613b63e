package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Occurrence;

/**
 * Box for classes of type Occurrence
 */
public class OccurrenceBox extends GenericBox<Occurrence> { }
