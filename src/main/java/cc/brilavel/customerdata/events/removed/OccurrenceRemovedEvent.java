package cc.brilavel.customerdata.events.removed;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Occurrence;

/**
 * Classe modelo para o evento de ocorrência removida.
 */
public class OccurrenceRemovedEvent extends GenericOperationEvent<Occurrence> {

    /**
     * Construtor da classe.
     *
     * @param object Ocorrência.
     */
    public OccurrenceRemovedEvent(Occurrence object) {
        // Carries the removed Occurrence itself, not only its id, so subscribers can still read
        // its fields.
        super(object);
    }
}
