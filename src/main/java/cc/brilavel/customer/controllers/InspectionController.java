/*
 * Singleton that shows one untabbed, collapsed page listing inspections.
 */
package cc.brilavel.customer.controllers;

import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.InspectionListPage;

public class InspectionController extends HeadedController {
    private static InspectionController INSTANCE;

    private InspectionController() {}

    public static InspectionController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InspectionController();
        }
        return INSTANCE;
    }

    /**
     * Position is ignored and a new list page is built on every call, unlike the refuelling and
     * schedule controllers, which keep theirs.
     */
    @Override
    public HeadedPage getPage(int position) {
        return new InspectionListPage(InspectionController.this);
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
}
