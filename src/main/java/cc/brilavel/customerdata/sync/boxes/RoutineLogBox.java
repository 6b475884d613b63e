package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.RoutineLog;

/**
 * Box for classes of type RoutineLog
 */
public class RoutineLogBox extends GenericBox<RoutineLog> { }
