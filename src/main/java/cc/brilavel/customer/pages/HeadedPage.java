/*
 * Base for pages that show a title and a list of renderers. Subclasses supply the starting title,
 * the default rows and an optional action button, while the list adapter is attached from outside
 * through setListAdapter. addItem and removeItem forward to that adapter, so rows a subclass adds
 * or removes before an adapter is attached are dropped.
 */
package cc.brilavel.customer.pages;

import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;

import java.util.Collection;

public abstract class HeadedPage {
    private String title;
    private HeadedListAdapter listAdapter;
    HeadedController controller;

    public HeadedListAdapter getListAdapter() {
        return listAdapter;
    }

    public HeadedPage(HeadedController controller) {
        this.controller = controller;
    }
    public abstract String getInitialTitle();

    /**
     * A title set through setTitle wins. With none set, or with it set back to null, the
     * subclass's initial title is computed again on each call.
     */
    public final String getTitle() {
        return title == null ? getInitialTitle() : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public abstract Collection<HeadedListAdapter.ViewRenderer> getDefaultList();

    protected <T> void addItem(HeadedListAdapter.ViewRenderer viewRenderer) {
        if(listAdapter!=null)
            listAdapter.add(viewRenderer);
    }

    protected <T> void removeItem(HeadedListAdapter.ViewRenderer viewRenderer) {
        if(listAdapter!=null)
            listAdapter.remove(viewRenderer);
    }

    public void setListAdapter(HeadedListAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    public abstract PageActionButton getActionButton();
}
