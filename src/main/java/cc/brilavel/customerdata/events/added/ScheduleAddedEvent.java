package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Schedule;

/**
 * Evento de agendamento adicionado.
 */
public class ScheduleAddedEvent extends GenericOperationEvent<Schedule> {

    /**
     * Construtor da classe.
     *
     * @param object Agendamento.
     */
    public ScheduleAddedEvent(Schedule object) {
        // The same Schedule reference is handed to all subscribers. It is not copied here.
        super(object);
    }
}
