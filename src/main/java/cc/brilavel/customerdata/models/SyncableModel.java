/*
 * Base for models with deleted and sync-pending flags on top of BaseModel's observers. Setting
 * sync-pending triggers an observer notification, and autoFill marks the record pending.
 */
package cc.brilavel.customerdata.models;

import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.silvertape.Run;

public abstract class SyncableModel<ID_TYPE> extends BaseModel<ID_TYPE> {

    /**
     * Both flags are boxed Booleans, so a setter can store null and the getters would then return
     * it.
     */
    private Boolean deleted = false;
    /*Indica que o registro aguarda sincronização; false por padrão.*/
    private Boolean syncPending = false;

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean isSyncPending() {
        return syncPending;
    }

    public void setSyncPending(Boolean syncPending) {
        this.syncPending = syncPending;

        // The notification is handed to the main thread, so observers run there whatever thread
        // set the flag.
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                notifyObservers();
            }
        });

    }

    @Override
    public void autoFill() {
        // A newly auto-filled record always starts out waiting for sync.
        setSyncPending(true);
    }

    public abstract <T extends GenericBox> T getBoxedCopy();

}
