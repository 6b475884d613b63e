package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.RoutineLog;

/**
 * Evento de registro de rotina adicionado.
 */
public class RoutineLogAddedEvent extends GenericOperationEvent<RoutineLog> {

    /**
     * Construtor da classe.
     *
     * @param object Registro de rotina.
     */
    public RoutineLogAddedEvent(RoutineLog object) {
        // A class of its own, so subscribers can select RoutineLog additions by event type.
        super(object);
    }
}
