/*
 * Concrete DrivingPermission type; all state and behavior come from DrivingPermissionGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DrivingPermissionGenerated;

public class DrivingPermission extends DrivingPermissionGenerated {
}
