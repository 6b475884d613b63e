package cc.brilavel.customer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.fragments.HeadedFragment;
import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.views.HeadedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a HeadedActivity, each shown by its own HeadedFragment. The tab strip's titles come from
 * the pages, and the lists registered through addScrollable follow the current page's scroll.
 */
public class HeadedPagerAdapter extends FragmentStatePagerAdapter {

    private final HeadedActivity activity;
    /**
     * pages and fragments are kept in step, so the same index is the same tab in both.
     */
    private final List<HeadedPage> pages = new ArrayList<HeadedPage>();
    private final List<HeadedFragment> fragments = new ArrayList<HeadedFragment>();
    private final List<HeadedListView> scrollables = new ArrayList<HeadedListView>();

    public HeadedPagerAdapter(HeadedActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // This returns the fragment given to addPage rather than making a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * A fragment that was removed gets POSITION_NONE, so the pager drops it; kept ones stay where
     * they are.
     */
    @Override
    public int getItemPosition(Object object) {
        // This is also called after removePage shifts the lists, so a kept fragment reports its
        // new index.
        int position = fragments.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    public void addPage(HeadedPage page, HeadedFragment fragment) {
        pages.add(page);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void removePage(int position) {
        pages.remove(position);
        // The removed fragment's list also leaves scrollables, so scrollPages no longer moves it.
        scrollables.remove(fragments.remove(position).getList());
        notifyDataSetChanged();
    }

    public HeadedFragment getHeadedFragment(int position) {
        return fragments.get(position);
    }

    public void setPage(int position, HeadedPage page) {
        // Does not call notifyDataSetChanged.
        pages.set(position, page);
    }

    public void addScrollable(HeadedListView list) {
        // A list is registered only once, even if its fragment registers it again.
        if (!scrollables.contains(list)) {
            scrollables.add(list);
        }
    }

    /**
     * Puts every list but the current page's at scroll y, so its header lines up when the user
     * swipes to it. While the header is collapsed (y at the activity's min scroll), a list already
     * scrolled past its header keeps its place.
     */
    public void scrollPages(int y) {
        // The pager position must be a valid page index here.
        HeadedListView current = getHeadedFragment(activity.getPagerPosition()).getList();

        for (HeadedListView list : scrollables) {
            // Example: with a header 300 px tall and y at 120, row 1 is placed 180 px from the
            // top.
            if (list != current && (y < activity.getMinScroll() || list.getFirstVisiblePosition() == 0)) {
                // The first row after the header is placed where it sits when the list is
                // scrolled by y, which is what HeadedListView.getScrollTop measures.
                list.setSelectionFromTop(1, list.getHeader().getHeight() - y);
            }
        }
    }
}
