package cc.brilavel.customerdata.events.removed;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;

/**
 * Evento de solicitação de agendamento removido.
 */
public class ScheduleRequestRemovedEvent extends GenericOperationEvent<ScheduleRequest> {

    /**
     * Construtor da classe.
     *
     * @param object Solicitação de agendamento.
     */
    public ScheduleRequestRemovedEvent(ScheduleRequest object) {
        // Distinct from ScheduleRemovedEvent, so removals of requests and of schedules are
        // subscribed to separately.
        super(object);
    }
}
