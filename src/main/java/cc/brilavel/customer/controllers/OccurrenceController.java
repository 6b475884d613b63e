/*
 * Two-tab controller that splits occurrences into ongoing and terminated list pages. Each page is
 * built on first request and kept in the singleton, so the same page objects come back for the
 * app's lifetime, whether reached by tab position or through their getters.
 */
package cc.brilavel.customer.controllers;

import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.OccurrenceListPage;

public class OccurrenceController extends HeadedController {
    private static OccurrenceController INSTANCE;

    /**
     * Package-private and filled by the getters below; each stays null until it is first
     * requested.
     */
    OccurrenceListPage onGoingPage;
    OccurrenceListPage terminatedPage;

    private OccurrenceController() {}

    public static OccurrenceController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OccurrenceController();
        }
        return INSTANCE;
    }

    /**
     * Positions 0 and 1 map to the two filters; any other position, including a negative one,
     * returns null.
     */
    @Override
    public HeadedPage getPage(int position) {
        switch (position) {
            case 0: // ONGOING
                return getOnGoingPage();
            case 1: // TERMINATED
                return getTerminatedPage();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean shouldShowTabs() {
        return true;
    }

    @Override
    public boolean shouldStartExpanded() {
        return false;
    }

    public OccurrenceListPage getOnGoingPage() {
        if (onGoingPage == null) {
            onGoingPage = new OccurrenceListPage(OccurrenceController.this, OccurrenceListPage.Filter.ONGOING);
        }
        return onGoingPage;
    }

    public OccurrenceListPage getTerminatedPage() {
        if (terminatedPage == null) {
            terminatedPage = new OccurrenceListPage(OccurrenceController.this, OccurrenceListPage.Filter.TERMINATED);
        }
        return terminatedPage;
    }

}
