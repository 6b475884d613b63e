/*
 * Concrete DepartmentTimeGroupPeriod type; all state and behavior come from
 * DepartmentTimeGroupPeriodGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.DepartmentTimeGroupPeriodGenerated;

public class DepartmentTimeGroupPeriod extends DepartmentTimeGroupPeriodGenerated {
}
