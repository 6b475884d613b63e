package cc.brilavel.customerdata.events.removed;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Schedule;

/**
 * Evento de agendamento removido.
 */
public class ScheduleRemovedEvent extends GenericOperationEvent<Schedule> {

    /**
     * Construtor da classe.
     *
     * @param object Agendamento.
     */
    public ScheduleRemovedEvent(Schedule object) {
        // Holds the Schedule object itself. Null is accepted and passed on unchanged.
        super(object);
    }
}
