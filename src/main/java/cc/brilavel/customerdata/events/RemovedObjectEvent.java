/*
 * Event payload holding one removed model; the constructor takes any BaseModel subtype and stores
 * it.
 */
package cc.brilavel.customerdata.events;

import cc.brilavel.customerdata.models.BaseModel;

public class RemovedObjectEvent {

    private BaseModel object;

    public BaseModel getObject() {
        return object;
    }

    public <T extends BaseModel> RemovedObjectEvent(T obj) {

        object = obj;

    }

}
