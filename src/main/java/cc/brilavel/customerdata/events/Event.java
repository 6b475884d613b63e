/*
 * Empty annotation type with no members, usable only as a marker.
 */
package cc.brilavel.customerdata.events;

public @interface Event {
}
