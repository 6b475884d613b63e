/*
 * Concrete CustomerAuthCode type; all state and behavior come from CustomerAuthCodeGenerated.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.CustomerAuthCodeGenerated;

public class CustomerAuthCode extends CustomerAuthCodeGenerated {
}
