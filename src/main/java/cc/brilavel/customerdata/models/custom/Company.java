/*
 * Concrete Company type; all state and behavior come from CompanyGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CompanyGenerated;

public class Company extends CompanyGenerated {
}
