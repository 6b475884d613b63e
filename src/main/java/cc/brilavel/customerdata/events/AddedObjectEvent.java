/*
 * Event payload holding one added model; the constructor takes any BaseModel subtype and stores
 * it.
 */
package cc.brilavel.customerdata.events;

import cc.brilavel.customerdata.models.BaseModel;

public class AddedObjectEvent {

    private BaseModel object;

    public BaseModel getObject() {
        return object;
    }

    public <T extends BaseModel> AddedObjectEvent(T obj) {

        object = obj;

    }

}
