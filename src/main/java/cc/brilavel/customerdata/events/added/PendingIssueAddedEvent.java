package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.PendingIssue;

/**
 * Evento de pendência adicionada.
 */
public class PendingIssueAddedEvent extends GenericOperationEvent<PendingIssue> {

    /**
     * Construtor da classe.
     *
     * @param object Pendência.
     */
    public PendingIssueAddedEvent(PendingIssue object) {
        // Every subscriber shares this same PendingIssue reference, so changes made by one reach
        // the rest.
        super(object);
    }
}
