package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;

/**
 * Evento de solicitação de agendamento adicionado.
 */
public class ScheduleRequestAddedEvent extends GenericOperationEvent<ScheduleRequest> {

    /**
     * Construtor da classe.
     *
     * @param object Solicitação de agendamento.
     */
    public ScheduleRequestAddedEvent(ScheduleRequest object) {
        // Distinct from ScheduleAddedEvent, so schedule requests and schedules are subscribed to
        // separately.
        super(object);
    }
}
