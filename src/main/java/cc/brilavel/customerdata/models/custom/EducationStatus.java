/*
 * Concrete EducationStatus type; all state and behavior come from EducationStatusGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.EducationStatusGenerated;

public class EducationStatus extends EducationStatusGenerated {
}
