package cc.brilavel.customerdata.events.added;

import cc.brilavel.customerdata.events.GenericOperationEvent;
import cc.brilavel.customerdata.models.custom.Message;

/**
 * Evento de mensagem adicionada.
 */
public class MessageAddedEvent extends GenericOperationEvent<Message> {

    /**
     * Construtor da classe.
     *
     * @param object Mensagem.
     */
    public MessageAddedEvent(Message object) {
        // Subscribers receive this exact Message instance. Posting it does not copy the message.
        super(object);
    }
}
