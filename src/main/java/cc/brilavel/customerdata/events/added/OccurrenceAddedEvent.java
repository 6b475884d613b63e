package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Occurrence;

/**
 * Evento de ocorrência adicionada.
 */
public class OccurrenceAddedEvent extends GenericOperationEvent<Occurrence> {

    /**
     * Construtor da classe.
     *
     * @param object Ocorrência.
     */
    public OccurrenceAddedEvent(Occurrence object) {
        // The payload is passed through unchecked, so a null Occurrence reaches subscribers as
        // null.
        super(object);
    }
}
