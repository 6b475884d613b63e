/*
 * Contract for a view that fills itself from a single list item, passed untyped.
 */
package cc.brilavel.customer.views;

public interface EntryView {

    void bind(Object item);
}
