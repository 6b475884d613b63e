/*
 * Concrete ModelYear type; all state and behavior come from ModelYearGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ModelYearGenerated;

public class ModelYear extends ModelYearGenerated {
}
