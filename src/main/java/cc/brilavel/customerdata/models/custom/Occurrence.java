/*
 * Models an occurrence that opens with its own chat and first message. The second constructor
 * builds the occurrence, a new Chat and that first Message together, and wires them by chat id.
 * Status and agent setters notify observers after storing. Clearing the sync flag also clears it
 * on the chat's first message and stores that message. copy() reattaches the chat and its messages
 * from the repositories.
 */
package cc.brilavel.customerdata.models.custom;

import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.generated.OccurrenceGenerated;

import java.util.List;

public class Occurrence extends OccurrenceGenerated {

    /**
     * Held on this class rather than the generated base, so its setter can notify observers.
     */
    private Integer occurrenceStatusId;

    public Occurrence() {

    }

    public Occurrence(String subject, String description) {
        // A new occurrence starts with status 1 and is active.
        setOccurrenceStatusId(1);
        setSubject(subject);
        setActive(true);
        autoFill();

        Chat chat = new Chat();
        // The chat is auto-filled before chat.getId() is read below, so the message picks up
        // whatever id autoFill leaves on the chat.
        chat.autoFill();

        Message message = new Message();
        message.setContent(description);
        message.setChatId(chat.getId());
        message.autoFill();

        setChat(chat);
        chat.getMessage().add(message);
        // Read after message.autoFill, so the chat's last-message time equals the first message's
        // creation date.
        chat.setLastMessage(message.getDateCreated());
    }

    public Integer getOccurrenceStatusId() {
        return occurrenceStatusId;
    }

    public void setOccurrenceStatusId(Integer occurrenceStatusId) {
        this.occurrenceStatusId = occurrenceStatusId;
        notifyObservers();
    }

    @Override
    public void setSyncPending(Boolean syncPending) {
        // Only a change from pending to not pending touches the first message; setting true, or
        // false again, skips this block.
        if (isSyncPending() && !syncPending) {
            Message firstMessage = AppData.uow().messages().getFirstByField("chatId", getChatId());

            // The first message went to the server inside the occurrence's chat.
            if (firstMessage != null && firstMessage.isSyncPending())
                firstMessage.setSyncPending(false);

            AppData.uow().messages().insertOrUpdate(firstMessage);
        }

        super.setSyncPending(syncPending);
    }

    public Boolean isTerminated() {
        // A null solved or active flag does not count as terminated; only an explicit true or an
        // explicit false does.
        return Boolean.TRUE.equals(isSolvedToDealer()) || Boolean.FALSE.equals(isActive());
    }

    @Override
    public void setAgent(Agent agent) {
        super.setAgent(agent);
        notifyObservers();
    }

    @Override
    public <T> T copy() {
        Occurrence copy = super.copy();
        // If no chat is found for the chat id, the copy keeps whatever chat super.copy() gave it.
        Chat chat = AppData.uow().chats().getById(getChatId());

        if (chat != null) {
            List<Message> messages = AppData.uow().messages().getByChat(chat.getId());

            copy.setChat(chat);
            chat.setMessage(messages);
        }

        return (T) copy;
    }
}
