package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.Schedule;

/**
 * Box for classes of type Schedule
 */
public class ScheduleBox extends GenericBox<Schedule> { }
