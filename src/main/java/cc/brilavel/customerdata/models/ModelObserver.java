/*
 * Callback that BaseModel.notifyObservers calls with the model and an optional data object.
 */
package cc.brilavel.customerdata.models;

public interface ModelObserver
{
    void update(BaseModel observable, Object data);
}
