/*
 * Empty class with no state; an instance carries no data beyond its type.
 */
package cc.brilavel.customerdata.events;

public class VehicleChangedEvent {
}
