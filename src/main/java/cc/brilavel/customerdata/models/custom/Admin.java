/*
 * Concrete Admin type; all state and behavior come from AdminGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AdminGenerated;

public class Admin extends AdminGenerated {
}
