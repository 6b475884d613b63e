/*
 * Generic event payload holding one object of type T, set by the constructor.
 */
package cc.brilavel.customerdata.events;

public class GenericOperationEvent<T> {

    protected T object;

    public T getObject() {
        return object;
    }

    public GenericOperationEvent(T object) {
        this.object = object;
    }

}
