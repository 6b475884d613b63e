/*
 * Single-page, untabbed controller that starts expanded; it is the home screen that other
 * controllers route to on back.
 */
package cc.brilavel.customer.controllers;

import android.content.Intent;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.pages.HeadedPage;
import cc.brilavel.customer.pages.HomePage;

public class HomeController extends HeadedController {

    private static HomeController INSTANCE;

    private HomeController() {}

    public static HomeController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HomeController();
        }
        return INSTANCE;
    }

    /**
     * Ignores position, since getCount is 1, and creates a fresh home page on every call.
     */
    @Override
    public HeadedPage getPage(int position) {
        return new HomePage(this);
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
        return true;
    }

    /**
     * Instead of routing, starts the device's home screen in a new task, which sends the app to
     * the background; it uses Brilavel's current context to launch it.
     */
    @Override
    public void onBackPressed() {
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Brilavel.getCurrentContext().startActivity(setIntent);
    }
}
