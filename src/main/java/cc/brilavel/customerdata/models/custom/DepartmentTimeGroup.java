/*
 * Concrete DepartmentTimeGroup type; all state and behavior come from
 * DepartmentTimeGroupGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DepartmentTimeGroupGenerated;

public class DepartmentTimeGroup extends DepartmentTimeGroupGenerated {
}
