/*
 * Concrete Individual type; all state and behavior come from IndividualGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.IndividualGenerated;

public class Individual extends IndividualGenerated {
}
