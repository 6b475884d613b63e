package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.Message;

import java.util.ArrayList;
import java.util.List;

public class ChatRepository extends GenericRepository<Chat> {
	public ChatRepository(UnitOfWork unitOfWork) {
		super(unitOfWork, Chat.class);
	}

	@Override
	protected void beforeInsert(Chat obj) {
		super.beforeInsert(obj);

		// messages are detached from the chat and stored in their own repository, without syncing
		List<Message> messages = obj.getMessage();
		obj.setMessage(new ArrayList<Message>());
		// A separate unit with sync off keeps the LOCAL source, so message hooks still run but no
		// message is pushed.
		UnitOfWork uow = new UnitOfWork(false);
		for (Message m : messages) {
			uow.messages().insertOrUpdate(m);
		}
	}
}
