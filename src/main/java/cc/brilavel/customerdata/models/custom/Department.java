/*
 * Concrete Department type; all state and behavior come from DepartmentGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DepartmentGenerated;

public class Department extends DepartmentGenerated {
}
