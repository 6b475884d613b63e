/*
 * Three-tab controller for schedules: the confirmed and history tabs share one list page type with
 * different filters, while requests use their own page type. Each page is built on first request
 * and kept by the singleton, so tab lookups and the public getters hand out the same objects.
 */
package cc.brilavel.customer.controllers;

import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.ScheduleListPage;
import cc.brilavel.customer.pages.ScheduleRequestListPage;

public class ScheduleController extends HeadedController {
    private static ScheduleController INSTANCE;

    /**
     * Null until their getters first run; they are package-private, so code in the same package
     * can read them directly.
     */
    ScheduleListPage confirmedPage;
    ScheduleRequestListPage requestedPage;
    ScheduleListPage historyPage;

    private ScheduleController() {}

    public static ScheduleController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ScheduleController();
        }
        return INSTANCE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean shouldShowTabs() {
        return true;
    }

    @Override
    public boolean shouldStartExpanded() {
        return false;
    }

    /**
     * Maps 0, 1 and 2 to confirmed, requested and history; any other position returns null, so
     * callers should stay below the count of 3.
     */
    @Override
    public HeadedPage getPage(int position) {
        switch (position){
            case 0: // CONFIRMED
                return getConfirmedPage();
            case 1: // REQUESTED
                return getRequestedPage();
            case 2: // HISTORY
                return getHistoryPage();
        }
        return null;
    }

    public ScheduleListPage getConfirmedPage() {
        if (confirmedPage == null) {
            confirmedPage = new ScheduleListPage(ScheduleController.this, ScheduleListPage.Filter.CONFIRMED);
        }
        return confirmedPage;
    }

    public ScheduleRequestListPage getRequestedPage() {
        if (requestedPage == null) {
            requestedPage = new ScheduleRequestListPage(ScheduleController.this);
        }
        return requestedPage;
    }

    public ScheduleListPage getHistoryPage() {
        if (historyPage == null) {
            historyPage = new ScheduleListPage(ScheduleController.this, ScheduleListPage.Filter.HISTORY);
        }
        return historyPage;
    }

}
