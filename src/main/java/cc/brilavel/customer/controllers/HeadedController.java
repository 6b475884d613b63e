package cc.brilavel.customer.controllers;

import cc.brilavel.customer.Router;
import cc.brilavel.customer.pages.HeadedPage;

/**
 * Supplies the pages a headed screen shows. getPage must accept every position from 0 to
 * getCount() - 1.
 */
public abstract class HeadedController {
    // returns the page to be drawn on the specified index
    public abstract HeadedPage getPage(int position);

    // returns the number of pages to be shown on this controller
    public abstract int getCount();

    public abstract boolean shouldShowTabs();
    public abstract boolean shouldStartExpanded();

    /**
     * By default back returns to the home controller; HomeController overrides this.
     */
    public void onBackPressed() {
        Router.goTo(HomeController.class);
    }
}
