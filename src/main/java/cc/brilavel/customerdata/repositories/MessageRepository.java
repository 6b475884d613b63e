/*
 * Repository for chat messages, adding queries on the chatId field that return every match or only
 * the first one the store returns.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.models.custom.Message;

import java.util.List;
import java.util.UUID;

public class MessageRepository extends GenericRepository<Message> {

	public MessageRepository(UnitOfWork unitOfWork) {
		super(unitOfWork, Message.class);
	}

	public List<Message> getByChat(UUID chatId) {
		return getByField("chatId", chatId);
	}

	public Message getFirstByChat(UUID chatId) {
		return getFirstByField("chatId", chatId);
	}

}
