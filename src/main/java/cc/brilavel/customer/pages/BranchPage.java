/*
 * Shows a single branch as a one-row page: the title is the branch's name, and the list holds one
 * renderer that pairs the branch with a BranchEntry view. No action button is offered.
 */
package cc.brilavel.customer.pages;

import android.content.Context;
import android.view.View;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.views.entries.BranchEntry;
import cc.brilavel.customerdata.models.custom.Branch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BranchPage extends HeadedPage {

    private Branch branch;

    public BranchPage(HeadedController controller, Branch branch) {
        super(controller);
        this.branch = branch;
    }

    @Override
    public String getInitialTitle() {
        return branch.getName();
    }

    @Override
    public Collection<HeadedListAdapter.ViewRenderer> getDefaultList() {

        // The context is read once here and captured. Every view the renderer inflates later uses
        // this context, not whatever context is current at that time.
        final Context context = Brilavel.getCurrentContext();
        List<HeadedListAdapter.ViewRenderer> items = new ArrayList<HeadedListAdapter.ViewRenderer>();

        items.add(new HeadedListAdapter.ViewRenderer() {
            @Override
            public Comparable getItem() {
                return branch;
            }

            @Override
            public View inflate() {
                return new BranchEntry(context);
            }
        });

        return items;

    }

    @Override
    public PageActionButton getActionButton() {
        return null;
    }
}
