package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.ScheduleRequest;

/**
 * Box for classes of type ScheduleRequest
 */
public class ScheduleRequestBox extends GenericBox<ScheduleRequest> { }
