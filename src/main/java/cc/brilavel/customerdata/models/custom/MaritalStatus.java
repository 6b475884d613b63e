/*
 * Concrete MaritalStatus type; all state and behavior come from MaritalStatusGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.MaritalStatusGenerated;

public class MaritalStatus extends MaritalStatusGenerated {
}
