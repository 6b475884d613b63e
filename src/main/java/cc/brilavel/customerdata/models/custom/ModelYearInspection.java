/*
 * Exposes the generated model-year inspection type as a custom model, adding no members of its
 * own.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ModelYearInspectionGenerated;

public class ModelYearInspection extends ModelYearInspectionGenerated {
}
