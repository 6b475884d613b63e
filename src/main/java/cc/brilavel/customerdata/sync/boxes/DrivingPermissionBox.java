package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.custom.DrivingPermission;

/**
 * Box for classes of type DrivingPermission
 */
public class DrivingPermissionBox extends GenericBox<DrivingPermission> { }
