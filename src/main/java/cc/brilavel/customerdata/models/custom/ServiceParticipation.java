/*
 * Exposes the generated service participation type as a custom model with no added members.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.models.generated.ServiceParticipationGenerated;

public class ServiceParticipation extends ServiceParticipationGenerated {
}
