package cc.brilavel.customerdata.events.removed;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Refuelling;

/**
 * Evento de abastecimento removido.
 */
public class RefuellingRemovedEvent extends GenericOperationEvent<Refuelling> {

    /**
     * Construtor da classe.
     *
     * @param object Abastecimento.
     */
    public RefuellingRemovedEvent(Refuelling object) {
        // Separate from RefuellingAddedEvent. A subscriber to one of these types never receives
        // the other.
        super(object);
    }
}
