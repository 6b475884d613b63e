/*
 * Concrete Model type; all state and behavior come from ModelGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ModelGenerated;

public class Model extends ModelGenerated {
}
