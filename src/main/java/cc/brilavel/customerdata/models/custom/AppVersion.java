/*
 * Concrete AppVersion type; all state and behavior come from AppVersionGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.AppVersionGenerated;

public class AppVersion extends AppVersionGenerated {
}
