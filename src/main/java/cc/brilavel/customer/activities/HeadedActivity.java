/*
 * A paged screen with a collapsing header whose pages come from a HeadedController. onCreate reads
 * notification extras, binds views, picks the controller and only then builds the pager, so the
 * controller exists before any page work. setupPages matches the pager adapter's pages to the
 * controller's, filling lists of fragments that already have views, and pageLoaded fills a
 * fragment's list when it reports in. Scrolling of the selected page's list drives
 * onVerticalScrolled, which moves headers, tab strip and action button together, and a
 * VehicleChangedEvent rebuilds the pages.
 */
package cc.brilavel.customer.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.DialogManager;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.adapters.HeadedPagerAdapter;
import cc.brilavel.customer.controllers.ControllerMap;
import cc.brilavel.customer.controllers.HeadedController;
import cc.brilavel.customer.controllers.HomeController;
import cc.brilavel.customer.fragments.HeadedFragment;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.helpers.ViewHelper;
import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.PageActionButton;
import cc.brilavel.customer.views.HeadedListView;
import cc.brilavel.customer.views.headers.CompactHeader;
import cc.brilavel.customer.views.headers.ExpandedHeader;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.VehicleChangedEvent;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Collection;

import org.joda.time.DateTime;

public class HeadedActivity extends BaseActivity {
    Button fab;
    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    ExpandedHeader expandedHeader;
    ImageView expandedHeaderPhoto;
    CompactHeader compactHeader;
    LinearLayout actionButtonContainer;
    RelativeLayout rootView;
    LinearLayout odometerGroup;
    Button refuellingButton;

    private HeadedPagerAdapter pagerAdapter;
    /**
     * Tracks whether the action button container is shown, so fade animations play only on a real
     * change.
     */
    private boolean fabShown = false;
    private int expandedHeaderHeight = ResHelper.getDimension(R.dimen.expandedHeaderHeight);
    private int compactHeaderHeight = ResHelper.getDimension(R.dimen.compactHeaderHeight);
    HeadedController controller;
    PageActionButton pageActionButton;
    /**
     * Index of the selected page; only that page's list scroll moves the header.
     */
    private int pagerPosition = 0;

    static DateTime lastPositionReport = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a vehicle the user is sent to vehicle creation and this activity is finished.
        if (AppData.getVehicle() == null) {
            Router.goTo(VehicleCreateActivity.class);
            finish();
        }

        // Runs before setInitialController because an Inspection notification passes its
        // controller through the intent's controller extra.
        getExtras();

        setContentView(R.layout.activity__headed);

        injectViews();
        setInitialController();

        EventHub.registerListener(this);

        setupPagerView();
    }

    private void getExtras() {
        String notificationType = getIntent().getStringExtra("notificationType");

        if (notificationType != null && notificationType.length() > 0) {
            // Odometer opens the odometer dialog; Inspection selects InspectionController; any
            // other type is ignored.
            switch (notificationType) {
                case "Odometer":
                    DialogManager.showOdometerUpdateDialog();
                    break;
                case "Inspection":
                    getIntent().putExtra("controller", "InspectionController");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setInitialController() {
        String argController = this.getIntent().getStringExtra("controller");
        // A missing or empty extra means HomeController; if the lookup by name throws, the trace
        // is printed and controller stays unassigned.
        if (argController == null || argController.equals("")) {
            controller = HomeController.getInstance();
        } else {
            try {
                controller = ControllerMap.getControllerByName(argController);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setupPagerView() {
        pagerAdapter = new HeadedPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        setupTabs();
        setupPageChangeListener();

        // setupTabs has already applied shouldShowTabs; this only makes the strip visible when the
        // adapter also holds more than one page.
        if (controller.shouldShowTabs() && pagerAdapter.getCount() > 1) {
            tabStrip.setVisibility(View.VISIBLE);
        }

        setupPages();
        tabStrip.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    public void setController(HeadedController newController) {
        this.controller = newController;
        // The pager jumps to page 0 without animation before the pages are replaced; the screen
        // view is reported under the controller's simple class name.
        pager.setCurrentItem(0, false);
        setupPages();

        tabStrip.setVisibility((controller.shouldShowTabs()) ? View.VISIBLE : View.INVISIBLE);
        hideMenu();

        Tracker tracker = ((Brilavel) getApplication()).getDefaultTracker();
        tracker.setScreenName(controller.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setupPages() {

        // Rebuilding resets the drawer to the full-width drag edge used on page 0.
        setMenuTouchArea(MenuTouchArea.FULLSCREEN);

        int i;
        // reduce to 1 view
        for (i = pagerAdapter.getCount() - 1; i >= 1; --i) {
            pagerAdapter.removePage(i);
        }

        // add if more needed
        for (i = 0; i < controller.getCount(); i++) {
            HeadedPage controllerPage = controller.getPage(i);

            if (i > pagerAdapter.getCount() - 1) {
                // Indices past the adapter's pages get a new fragment; its list is not filled
                // here.
                pagerAdapter.addPage(controllerPage, HeadedFragment.newInstance(i));
            } else {
                HeadedFragment headedFragment = pagerAdapter.getHeadedFragment(i);

                // A fragment without a view has no list to fill, so only its page is set here.
                // pageLoaded does the same fill from the fragment's own position.
                if (headedFragment.getView() == null) {
                    pagerAdapter.setPage(i, controllerPage);
                    continue;
                }

                HeadedListAdapter listAdapter = headedFragment.getListAdapter();
                controllerPage.setListAdapter(listAdapter);

                listAdapter.clear();
                // A tab strip placeholder row goes first when tabs are shown, before the page's
                // default rows.
                if (controller.shouldShowTabs()) {
                    listAdapter.add(new HeadedListAdapter.ViewRenderer() {
                        @Override
                        public Comparable getItem() {
                            return "tabs_placeholder";
                        }

                        @Override
                        public View inflate() {
                            return ViewHelper.getInflater().inflate(R.layout.placeholder__tab_strip, null);
                        }
                    });
                }

                listAdapter.addAll(controllerPage.getDefaultList());

                pagerAdapter.setPage(i, controllerPage);
                resetScroll(i);
            }
        }

        // An offscreen limit equal to the page count keeps every page's fragment alive while
        // another is shown.
        pager.setOffscreenPageLimit(controller.getCount());

        tabStrip.notifyDataSetChanged();
    }

    private void injectViews() {
        fab = Viewer.findView(this, R.id.fab);
        pager = Viewer.findView(this, R.id.masterPager);
        tabStrip = Viewer.findView(this, R.id.tabsContainer);
        expandedHeader = Viewer.findView(this, R.id.expandedHeaderContainer);
        expandedHeaderPhoto = Viewer.findView(this, R.id.expandedHeaderPhoto);
        compactHeader = Viewer.findView(this, R.id.compactHeaderContainer);
        actionButtonContainer = Viewer.findView(this, R.id.fabContainer);
        rootView = Viewer.findView(this, R.id.root);
        odometerGroup = Viewer.findView(this, R.id.odometerGroup);
        refuellingButton = Viewer.findView(this, R.id.refuellingButton);
    }

    public ViewPager getPager() {
        return pager;
    }

    private void setupTabs() {
        tabStrip.setVisibility(controller.shouldShowTabs() ? View.VISIBLE : View.INVISIBLE);
        tabStrip.setViewPager(pager);

        tabStrip.setBackgroundResource(R.color.base);
        tabStrip.setTextColorResource(R.color.white);
        tabStrip.setIndicatorHeight(9);
        tabStrip.setIndicatorColorResource(R.color.baseAccent);
        tabStrip.setUnderlineColorResource(R.color.transparent);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_microPlus));
        tabStrip.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/roboto_condensed_regular.ttf"), Typeface.NORMAL);
    }

    private void setupPageChangeListener() {
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setPagerPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void onVerticalScrolled(int y, int dy) {
        // headerTranslation follows the scroll up to the full expanded height, and the compact
        // header stays hidden above until the scroll reaches getMinScroll. Example with expanded
        // 300 and compact 100: y = 50 gives header -50 and compact -150; y = 250 gives header -250
        // and compact min(0, 50) = 0, fully shown.
        int headerTranslation = Math.max(-y, -expandedHeaderHeight);
        int compactHeadedTranslation = -headerTranslation - expandedHeaderHeight + compactHeaderHeight;

        toggleActionButton(y, dy);

        // The tab strip stops moving at -getMinScroll, the photo moves down by half the header's
        // shift (integer division), and the odometer group and refuelling button slide out to the
        // left and right by the header's shift.
        tabStrip.setTranslationY(Math.max(headerTranslation, -getMinScroll()));
        expandedHeader.setTranslationY(headerTranslation);
        expandedHeaderPhoto.setTranslationY(-headerTranslation / 2);

        odometerGroup.setTranslationX(headerTranslation);
        refuellingButton.setTranslationX(-headerTranslation);

        compactHeader.setTranslationY(Math.min(0, compactHeadedTranslation));
        compactHeader.setVisibility(View.VISIBLE);
        pagerAdapter.scrollPages(Math.min(y, getMinScroll()));
    }

    private void toggleActionButton(int y, int dy) {
        // Away from the collapse point only moves over 7 px count: dy = 10 hides the button, dy =
        // -8 shows it and dy = 5 changes nothing; reaching exactly getMinScroll always shows it.
        if (y != getMinScroll() && Math.abs(dy) > 7) {
            toggleActionButton(!(dy >= 0));
        } else if (y == getMinScroll()) {
            toggleActionButton(true);
        }
    }

    protected void toggleActionButton(boolean show) {
        if (show) {
            // Showing needs an action button on the page; hiding only fades the container out and
            // leaves its visibility as is.
            if (!fabShown && pageActionButton != null) {
                actionButtonContainer.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeInUp).duration(200).playOn(actionButtonContainer);
                fabShown = true;
            }
        } else {
            if (fabShown) {
                YoYo.with(Techniques.FadeOutDown).duration(200).playOn(actionButtonContainer);
                fabShown = false;
            }
        }
    }

    public int getPagerPosition() {
        return pagerPosition;
    }

    public void setPagerPosition(int pagerPosition) {
        this.pagerPosition = pagerPosition;
        // Page 0 gets the wide drawer drag edge; later pages keep only the stock edge.
        setMenuTouchArea((pagerPosition > 0) ? MenuTouchArea.MARGIN : MenuTouchArea.FULLSCREEN);
        setupActionButton();
    }

    protected void setupActionButton() {
        HeadedPage page = controller.getPage(getPagerPosition());
        pageActionButton = page.getActionButton();

        // With no action button the container is hidden; otherwise the icon is set as the button's
        // text and the action as its click handler. fabShown is set directly, with no animation.
        if (pageActionButton == null) {
            fabShown = false;
            actionButtonContainer.setVisibility(View.INVISIBLE);
        } else {
            fabShown = true;
            actionButtonContainer.setVisibility(View.VISIBLE);
            fab.setText(pageActionButton.getIcon());
            fab.setOnClickListener(pageActionButton.getAction());
        }
    }

    public int getMinScroll() {
        // Scroll distance over which the expanded header shrinks to compact height; with 300 and
        // 100 that is 200.
        return expandedHeaderHeight - compactHeaderHeight;
    }

    private void resetScroll(int i) {
        try {
            setupActionButton();
            // Expanded controllers start at the list top; otherwise row 1 is placed
            // compactHeaderHeight below the top, which starts the page scrolled. Any exception is
            // printed and the reset skipped.
            if (controller.shouldStartExpanded()) {
                pagerAdapter.getHeadedFragment(i).getList().smoothScrollToPositionFromTop(0, 0);
            } else {
                pagerAdapter.getHeadedFragment(i).getList().smoothScrollToPositionFromTop(1, compactHeaderHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a fragment's list for the page at the fragment's own position, as setupPages does for
     * reused fragments, then attaches the scroll listener for that position and registers the list
     * with the pager adapter.
     */
    public void pageLoaded(HeadedFragment headedFragment) {
        int position = headedFragment.getPosition();
        Collection<HeadedListAdapter.ViewRenderer> defaultList = controller.getPage(position).getDefaultList();

        headedFragment.getListAdapter().clear();
        controller.getPage(position).setListAdapter(headedFragment.getListAdapter());

        if (controller.shouldShowTabs()) {
            headedFragment.getListAdapter().add(new HeadedListAdapter.ViewRenderer() {
                @Override
                public Comparable getItem() {
                    return "tabs_placeholder";
                }

                @Override
                public View inflate() {
                    return ViewHelper.getInflater().inflate(R.layout.placeholder__tab_strip, null);
                }
            });
        }

        headedFragment.getListAdapter().addAll(defaultList);
        headedFragment.getList().addScrollChangedListener(getFragmentScrollListener(position));

        pagerAdapter.addScrollable(headedFragment.getList());

        resetScroll(position);
        tabStrip.notifyDataSetChanged();
    }

    @Event
    public void onEventMainThread(VehicleChangedEvent e) {
        // The pages are rebuilt from the current controller whenever the vehicle changes.
        setupPages();
    }

    HeadedListView.OnScrollChangedListener getFragmentScrollListener(final int position) {
        return new HeadedListView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Only the selected page's list moves the header; dy is the change from the
                // previous top offset.
                if (position == getPagerPosition()) {
                    onVerticalScrolled(t, t - oldt);
                }
            }
        };
    }

    public HeadedController getController() {
        return controller;
    }

    @Override
    public void onBackPressed() {
        // Back is left entirely to the controller; super is not called, so the activity does not
        // finish here by default.
        controller.onBackPressed();
    }

    public HeadedPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
