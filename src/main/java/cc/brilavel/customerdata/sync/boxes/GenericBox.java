package cc.brilavel.customerdata.sync.boxes;

import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.mangosteen.MangosteenObject;

/**
 * Sync queue entry holding a copy of a model. The box takes the model's id as its own, so it is
 * stored and removed under that id.
 */
public class GenericBox<T extends SyncableModel> extends MangosteenObject {

    private T object;

    public T getObject() {
        return object;
    }

    /**
     * A null model throws here on getId; until this is called, the box has no id.
     */
    public void setObject(T object) {
        this.object = object;
        setId(object.getId());
    }
}
