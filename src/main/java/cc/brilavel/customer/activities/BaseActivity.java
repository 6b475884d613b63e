/*
 * Base for the app's screens: it wraps each subclass layout in a navigation drawer and sends users
 * with no stored customer to login. onCreate inflates the base layout, reads the optional vehicle
 * extra, builds the menu and widens the drawer's drag edge. Later setContentView calls place
 * layouts inside the drawer's content frame.
 */
package cc.brilavel.customer.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ListView;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.adapters.MainMenuAdapter;
import cc.brilavel.customer.helpers.ViewHelper;
import cc.brilavel.customer.services.notification.gcm.GcmRegistrar;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import java.lang.reflect.Field;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Modes for the drawer's left drag edge: FULLSCREEN uses six times the stock edge width,
     * MARGIN the stock width.
     */
    enum MenuTouchArea {
        FULLSCREEN, MARGIN
    }

    private DrawerLayout drawerLayout;
    private ListView leftMenu;
    private int originalTouchEdge = -1;

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Brilavel.setCurrentContext(this);

        super.onCreate(savedInstanceState);

        takeRoute();

        super.setContentView(R.layout.activity__base);

        // The vehicle of the extras is set first, so the drawer below is built for it.
        getExtras();
        createSlidingMenu();
        setMenuTouchArea(MenuTouchArea.FULLSCREEN);
    }

    private void getExtras() {
        UUID vehicleId = (UUID) getIntent().getSerializableExtra("vehicleId");
        if (vehicleId != null) {
            AppData.setVehicle(vehicleId);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated by this activity use its
        // custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        Brilavel.setCurrentContext(this);
        AppData.init(this);
        takeRoute();
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Subclass layouts go into the content frame of the base layout, so this works only after
        // onCreate has set that layout through super.setContentView.
        FrameLayout contentFrame = Viewer.findView(this, R.id.content_frame);
        ViewHelper.getInflater().inflate(layoutResID, contentFrame);
    }

    protected void createSlidingMenu() {
        // Without both a customer and a vehicle the drawer is not set up, and drawerLayout and
        // leftMenu stay null.
        if (AppData.getCustomer() == null || AppData.getVehicle() == null) {
            return;
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        leftMenu = findViewById(R.id.left_drawer);

        // Generic dealers get the expanded menu header, others the compact one.
        leftMenu.addHeaderView((AppData.getDealer().isGeneric()) ? ViewHelper.getInflater().inflate(R.layout.component__menu_header_expanded, null) : ViewHelper.getInflater().inflate(R.layout.component__menu_header_compact, null));
        MainMenuAdapter adapter = new MainMenuAdapter(this);
        leftMenu.setAdapter(adapter);
    }

    public void showMenu() {
        drawerLayout.openDrawer(leftMenu);
    }

    public void hideMenu() {
        drawerLayout.closeDrawers();
    }

    private void takeRoute() {
        if (AppData.getCustomer() == null) {
            Router.goTo(LoginActivity.class);
            // After routing to login this activity is finished; with a customer present, GCM
            // registration runs on every create and resume.
            finish();
        }
        else {
            // trigger android gcm registration
            GcmRegistrar.register(this);
        }
    }

    // Adjusts the drawer's edge drag area through reflection on its ViewDragHelper
    void setMenuTouchArea(MenuTouchArea mode) {
        // Any failure in the reflective lookup, including an unset drawer, is ignored and leaves
        // the edge as it was.
        try {
            Field mDragger = getDrawerLayout().getClass().getDeclaredField("mLeftDragger"); // mRightDragger for right obviously
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(getDrawerLayout());

            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);

            // The stock width is read only once, kept in originalTouchEdge with -1 meaning unread,
            // so repeated calls never scale an already widened edge: with a 20 px stock edge,
            // FULLSCREEN sets 120 and MARGIN goes back to 20.
            if (originalTouchEdge == -1) {
                originalTouchEdge = mEdgeSize.getInt(draggerObj);
            }

            if (mode == MenuTouchArea.FULLSCREEN) {
                mEdgeSize.setInt(draggerObj, originalTouchEdge * 6);
            }
            else {
                mEdgeSize.setInt(draggerObj, originalTouchEdge);
            }

        } catch (Exception e) {
        }
    }
}
