/*
 * Concrete Contact type; all state and behavior come from ContactGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ContactGenerated;

public class Contact extends ContactGenerated {
}
