/*
 * Serves one tab per branch in the app's data store, each drawn as a branch page, from a singleton
 * that is created on first request.
 */
package cc.brilavel.customer.controllers;

import cc.brilavel.customer.pages.BranchPage;
import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Branch;

import java.util.List;

public class DealerController extends HeadedController {
    private static DealerController INSTANCE;

    private DealerController() {}

    public static DealerController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DealerController();
        }
        return INSTANCE;
    }

    /**
     * Reads the branch list again and builds a new page on every call, so position must be below
     * the count that getCount takes from the same list.
     */
    @Override
    public HeadedPage getPage(int position) {
        Branch b = getBranches().get(position);
        return new BranchPage(this, b);
    }

    private List<Branch> getBranches() {
        return AppData.uow().branches().getAll();
    }

    @Override
    public int getCount() {
        return getBranches().size();
    }

    @Override
    public boolean shouldShowTabs() {
        return true;
    }

    @Override
    public boolean shouldStartExpanded() {
        return false;
    }

}
