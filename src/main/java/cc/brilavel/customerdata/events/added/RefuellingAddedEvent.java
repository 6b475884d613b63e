package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Refuelling;

/**
 * Evento de abastecimento adicionado.
 */
public class RefuellingAddedEvent extends GenericOperationEvent<Refuelling> {

    /**
     * Construtor da classe.
     *
     * @param object Abastecimento.
     */
    public RefuellingAddedEvent(Refuelling object) {
        // Stored as given, including null. Subscribers check getObject() before using it.
        super(object);
    }
}
