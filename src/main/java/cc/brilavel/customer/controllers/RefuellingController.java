/*
 * Single, untabbed, collapsed page of refuellings; the page is created once and reused by the
 * singleton controller.
 */
package cc.brilavel.customer.controllers;

import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.RefuellingListPage;

public class RefuellingController extends HeadedController {
    private static RefuellingController INSTANCE;

    RefuellingListPage defaultPage;

    private RefuellingController() {}

    public static RefuellingController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RefuellingController();
        }
        return INSTANCE;
    }

    /**
     * Every position returns the same cached page, since only one page is counted.
     */
    @Override
    public HeadedPage getPage(int position) {
        return getDefaultPage();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean shouldShowTabs() {
        return false;
    }

    @Override
    public boolean shouldStartExpanded() {
        return false;
    }

    /**
     * Creates the page on the first call only; every later call, whether from getPage or from
     * outside code, gets that same instance.
     */
    public RefuellingListPage getDefaultPage() {
        if (defaultPage == null) {
            defaultPage = new RefuellingListPage(RefuellingController.this);
        }
        return defaultPage;
    }
}
