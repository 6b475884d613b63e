/*
 * Concrete ConsolidatedData type; all state and behavior come from ConsolidatedDataGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ConsolidatedDataGenerated;

public class ConsolidatedData extends ConsolidatedDataGenerated {
}
