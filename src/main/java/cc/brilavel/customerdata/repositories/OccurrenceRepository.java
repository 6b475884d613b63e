/*
 * Repository for occurrences with lookups by chat id and vehicle; on a local insert it splits off
 * the attached chat and stores it through the chat repository.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Chat;
import cc.brilavel.customerdata.models.custom.Occurrence;

import java.util.List;
import java.util.UUID;

public class OccurrenceRepository extends GenericRepository<Occurrence> {

	public OccurrenceRepository(UnitOfWork uow) {
		super(uow, Occurrence.class);
	}

	public Occurrence getByChatId(UUID chatId) {
		return getFirstByField("chatId", chatId);
	}

	public List<Occurrence> getByVehicle() {
		return getByVehicle(AppData.getVehicle().getId());
	}

	public List<Occurrence> getByVehicle(UUID vehicleId) {
		return getByField("vehicleId", vehicleId);
	}

	@Override
	protected void beforeInsert(Occurrence obj) {
		super.beforeInsert(obj);
		// the chat is detached and stored separately, without syncing
		Chat chat = obj.getChat();
		obj.setChat(null);
		// The occurrence must carry a chat, since getExisting reads its id; the new UnitOfWork
		// keeps the LOCAL source, so ChatRepository's insert hook still runs for a chat that is
		// not yet stored.
		new UnitOfWork(false).chats().insertOrUpdate(chat);
	}
}
