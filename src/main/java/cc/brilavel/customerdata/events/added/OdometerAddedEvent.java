package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Odometer;

/**
 * Evento de odômetro adicionado.
 */
public class OdometerAddedEvent extends GenericOperationEvent<Odometer> {

    /**
     * Construtor da classe.
     *
     * @param object Odômetro.
     */
    public OdometerAddedEvent(Odometer object) {
        // Subscribe to OdometerAddedEvent itself, because GenericOperationEvent's type argument is
        // erased at runtime.
        super(object);
    }
}
