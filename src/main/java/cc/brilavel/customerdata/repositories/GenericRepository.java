/*
 * Stores, updates and removes one model type in the Mangosteen store, and is the base of every
 * repository in this package. insertOrUpdate looks the object up by id and takes either the insert
 * or the update path. Each path wraps the store write in before and after hooks that subclasses
 * override, but the hooks run only when the owning UnitOfWork's input source is LOCAL. Inserts and
 * removals then post events, and writes of SyncableModel objects are pushed to SyncManager when
 * the UnitOfWork allows syncing. getUpdates pulls the full remote list in the background and
 * mirrors it into the store.
 */
package cc.brilavel.customerdata.repositories;

import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.events.AddedObjectEvent;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.RemovedObjectEvent;
import cc.brilavel.customerdata.events.added.RefuellingAddedEvent;
import cc.brilavel.customerdata.events.removed.RefuellingRemovedEvent;
import cc.brilavel.customerdata.models.BaseModel;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.silvertape.Console;
import cc.brilavel.silvertape.Run;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class GenericRepository<T extends BaseModel> {
	/**
	 * Shared with the other repositories of the same UnitOfWork; it decides whether hooks run and
	 * whether writes are synced.
	 */
	private final UnitOfWork unitOfWork;
	private final Class<T> clazz;

	public GenericRepository(UnitOfWork unitOfWork, Class<T> clazz) {
		this.unitOfWork = unitOfWork;
		this.clazz = clazz;
	}

	public Class<T> getClazz() {
		return clazz;
	}

	public UnitOfWork uow() {
		return unitOfWork;
	}

	public T getById(Object id) {
		return Mangosteen.get(getClazz(), id);
	}

	public List<T> getByField(String fieldName, Object value) {
		return Mangosteen.get(getClazz(), fieldName, value);
	}

	public T getFirstByField(String fieldName, Object value) {
		return Mangosteen.getFirst(getClazz(), fieldName, value);
	}

	public List<T> getAll() {
		return Mangosteen.get(getClazz());
	}

	public T getFirst() {
		return Mangosteen.getFirst(getClazz());
	}

	/**
	 * Downloads all elements of this type from remote API, compares with local
	 * cache, and then updates local cache with downloaded elements, removing
	 * missing items
	 */
	public void getUpdates() {
		// The download and the store writes happen off the calling thread, so the call returns
		// before the cache has changed.
		Run.inBackground(new Runnable() {
			@Override
			public void run() {
				Console.log("Getting " + getClazz().getSimpleName() + " updates");

				final List<T> allRemote = API.getAll(getClazz());
				final List<T> removalCandidates = getAll();
				// What is left are local items the remote list no longer contains; the match
				// relies on the models' equals.
				removalCandidates.removeAll(allRemote);

				insertOrUpdate(allRemote);
				remove(removalCandidates);
			}
		});
	}

	/**
	 * Each item is removed without its own disk write, then the class of the first item is saved
	 * once; an empty list writes nothing.
	 */
	private void remove(List<T> list) {
		for (T toRemove : list) {
			remove(toRemove, false);
		}
		if (list.size() > 0) {
			Mangosteen.saveToDisk(list.get(0).getClass());
		}
	}

	protected void beforeInsert(T obj) {

	}

	protected void afterInsert(T obj) {

	}

	protected void beforeUpdate(T obj, T existing) {

	}

	protected void afterUpdate(T obj) {

	}

	protected void beforeRemove(T obj) {

	}

	protected void afterRemove(T obj) {

	}

	public void insertOrUpdate(List<T> objects) {
		// Batched like remove: the per-object writes skip the disk, and one save follows only if
		// the list is not empty.
		for (int i = 0, listSize = objects.size(); i < listSize; i++) {
			T obj = objects.get(i);
			insertOrUpdate(obj, false);
		}
		if (objects.size() > 0) {
			Mangosteen.saveToDisk(objects.get(0).getClass());
		}
	}

	public void insertOrUpdate(BaseModel obj) {
		insertOrUpdate((T) obj, true);
	}

	public void insertOrUpdate(T obj, boolean saveToDisk) {
		T existing = getExisting(obj);
		if (existing == null) {
			insert(obj, saveToDisk);
		} else {
			update(obj, existing, saveToDisk);
		}
	}

	/**
	 * Existence is judged by id alone, so an object whose id is already stored always takes the
	 * update path.
	 */
	protected T getExisting(T obj) {
		return Mangosteen.get(getClazz(), obj.getId());
	}

	protected void insert(T obj, boolean saveToDisk) {
		boolean isLocal = uow().getInputSource() == UnitOfWork.InputSource.LOCAL;
		if (isLocal) {
			beforeInsert(obj);
		}
		Mangosteen.put(obj, saveToDisk);
		if (isLocal) {
			afterInsert(obj);
		}

		// Added events are posted for every insert, whatever the input source, while the update
		// path posts none.
		spreadAddedObject(obj);

        if (unitOfWork.shouldSync() && obj instanceof SyncableModel) {
            SyncManager.push((SyncableModel) obj);
        }
	}

	protected void update(T obj, T existing, boolean saveToDisk) {
		boolean isLocal = uow().getInputSource() == UnitOfWork.InputSource.LOCAL;
		if (isLocal) {
			beforeUpdate(obj, existing);
		}
		Mangosteen.put(obj, saveToDisk);
		if (isLocal) {
			afterUpdate(obj);
		}

        if (unitOfWork.shouldSync() && obj instanceof SyncableModel) {
            SyncManager.push((SyncableModel) obj);
        }
	}
	public final void remove(BaseModel obj) {
		remove((T) obj, true);
	}

	public final void remove(T obj, boolean saveToDisk) {
		boolean isLocal = uow().getInputSource() == UnitOfWork.InputSource.LOCAL;
		if (isLocal) {
			beforeRemove(obj);
		}
		Mangosteen.remove(obj, saveToDisk);
		if (isLocal) {
			afterRemove(obj);
		}
		spreadRemovedObject(obj);

        // A removal is pushed as the same object flagged deleted and sync-pending, after it has
        // already left the store.
        if (unitOfWork.shouldSync() && obj instanceof SyncableModel) {
            ((SyncableModel) obj).setDeleted(true);
            ((SyncableModel) obj).setSyncPending(true);
            SyncManager.push((SyncableModel) obj);
        }
	}

	private void spreadRemovedObject(T obj) {
		try {
			String packageName = RefuellingRemovedEvent.class.getPackage().getName();
			String className = getClazz().getSimpleName();
			// For Schedule this resolves ScheduleRemovedEvent in RefuellingRemovedEvent's package
			// and builds it with a constructor that takes the model class. If the class or
			// constructor is not found, the exception is caught and neither the specific event nor
			// the generic RemovedObjectEvent is posted.
			Class<?> eventClass = Class.forName(String.format("%s.%sRemovedEvent", packageName, className));
			Object event = eventClass.getConstructor(getClazz()).newInstance(obj);

			EventHub.postEvent(event);
			EventHub.postEvent(new RemovedObjectEvent(obj));
		} catch (Exception e) {
			// @todo log
		}
	}

	private void spreadAddedObject(T obj) {
		try {
			String packageName = RefuellingAddedEvent.class.getPackage().getName();
			String className = getClazz().getSimpleName();
			// Same lookup as for removals, with the AddedEvent suffix; the specific event goes out
			// before the generic AddedObjectEvent.
			Class<?> eventClass = Class.forName(String.format("%s.%sAddedEvent", packageName, className));
			Object event = eventClass.getConstructor(getClazz()).newInstance(obj);

			EventHub.postEvent(event);
			EventHub.postEvent(new AddedObjectEvent(obj));

		} catch (Exception e) {
			// @todo log
		}
	}
}
