/*
 * Concrete MenuItem type; all state and behavior come from MenuItemGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.MenuItemGenerated;

public class MenuItem extends MenuItemGenerated {
}
