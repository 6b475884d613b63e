/*
 * Exercises the signed-in home screen: its headers and cards, the collapse on scroll, routine and
 * odometer cards, the side menu, log-off and notification extras. Each test signs in through
 * Harness with the stored token, then builds HeadedActivity from the intent the login screen
 * started. Pending issues are written straight into the local store before sign-in, so the
 * matching cards appear on first render. Card checks build every adapter row afresh instead of
 * reading the on-screen children, so rows scrolled out of view still count. Server-side effects
 * are read back from the ApiServer's stored lists.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.customer.adapters.HeadedListAdapter;
import cc.brilavel.customer.controllers.DealerController;
import cc.brilavel.customer.controllers.HomeController;
import cc.brilavel.customer.controllers.InspectionController;
import cc.brilavel.customer.controllers.OccurrenceController;
import cc.brilavel.customer.controllers.RefuellingController;
import cc.brilavel.customer.controllers.ScheduleController;
import cc.brilavel.customer.views.cards.CalibrationCard;
import cc.brilavel.customer.views.cards.OdometerCard;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.PendingIssue;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.meufiatbrasil.R;

/**
 * Home, side menu, vehicle change and odometer (jobs 6, 7, 8, 10, 18 and 19), signed in as the
 * stand-in's customer through the stored-token path.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The vehicle that storeIssue attaches pending issues to; the home cards appear only for
     * issues on this id.
     */
    static final UUID VEHICLE = UUID.fromString("02acb798-a627-4095-8002-d744eb134e8e");

    @Before
    public void setUp() throws Exception {
        // Points the app at a fresh server and empties the local store before any activity is
        // built.
        Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void homeShowsHeadersCardsAndCollapsesOnScroll() throws Exception {
        // A random id still gives an odometer card, since only the type and vehicle are read for
        // it here.
        storeIssue("Odometer", UUID.randomUUID());
        // The stand-in's 20.000 km revision, with four items.
        storeIssue("Inspection", UUID.fromString("9cac76c6-435d-4f0f-b6dd-c03bb3578a7a"));
        // Sign-in comes after the issues are stored, so the first render already includes their
        // cards.
        HeadedActivity home = signIn();

        List<String> header = Harness.texts(home.findViewById(R.id.expandedHeaderContainer));
        // The "--- km" text shows that no odometer reading is stored yet.
        assertTrue(header.containsAll(List.of("Meu Montadora Exemplo", "Aurora", "ABC1D23", "--- km")));
        assertTrue(Harness.texts(home.findViewById(R.id.compactHeaderContainer)).containsAll(List.of("Meu Montadora Exemplo", "Aurora")));
        List<String> cards = cardTexts(home);
        // The texts are gathered from all rows, so the assertion message prints the whole list
        // when a card or status is missing.
        assertTrue(cards.toString(), cards.containsAll(List.of("Quilometragem", "Revisão", "Calibração dos pneus", "Nível de água", "Nível de óleo", "não registrada", "pendente")));
        // The inspection card joins its items with newlines into one text view.
        assertTrue(cards.toString(), cards.contains("Troca de óleo\nFiltro de ar\nFluido de freio\nOutros itens"));

        ListView list = home.getPagerAdapter().getHeadedFragment(0).getList();
        // Scrolling 400 px must push the expanded header up (negative translation) and bring in
        // the compact one.
        list.scrollListBy(400);
        Harness.idle();
        assertTrue(home.findViewById(R.id.expandedHeaderContainer).getTranslationY() < 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.compactHeaderContainer).getVisibility());

        // The odometer card opens the same dialog; a saved reading takes the card away.
        card(home, OdometerCard.class).findViewById(R.id.updateButton).performClick();
        // The header and the card open the same dialog, so saveOdometer can read it from
        // ShadowDialog.
        saveOdometer("45300");
        // Waits for the card to leave the list, which happens only after the reading is saved.
        Harness.waitFor(() -> card(home, OdometerCard.class) == null);
    }

    @Test
    public void routineCardVerifiedSavesRoutineLog() throws Exception {
        HeadedActivity home = signIn();
        View card = card(home, CalibrationCard.class);
        assertTrue(Harness.texts(card).containsAll(List.of("não registrada", "pendente")));

        // A click on the card body opens a confirmation AlertDialog; the positive button records
        // the routine as verified.
        card.findViewById(R.id.cardContent).performClick();
        Harness.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> Harness.server.list("routinelog").size() == 1);
        // The calibration routine is stored under routineTypeId 1 on the server.
        assertEquals(1, Harness.server.list("routinelog").get(0).get("routineTypeId").getAsInt());
        // Both status texts go once the log is saved, so the card shows neither "não registrada"
        // nor "pendente".
        Harness.waitFor(() -> !Harness.texts(card).contains("não registrada"));
        assertFalse(Harness.texts(card).contains("pendente"));
    }

    @Test
    public void odometerFromHeaderValidatesSavesAndSyncs() throws Exception {
        HeadedActivity home = signIn();
        home.findViewById(R.id.odometerUpdate).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = type(dialog, "5");
        // "5" fails validation, so the dialog sets an error on its input and stays open.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Quilometragem inválida", input.getError().toString());
        assertTrue(dialog.isShowing());
        // The neutral button closes without saving, which is why the header still shows no
        // reading.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
        TextView km = (TextView) home.findViewById(R.id.currentOdometer);
        assertEquals("--- km", km.getText().toString());

        // With the server down the save must still update the header locally and mark the reading
        // as not yet synced.
        Harness.server.stop();
        home.findViewById(R.id.odometerUpdate).performClick();
        saveOdometer("45300");
        // The header formats 45300 with a dot as thousands separator.
        Harness.waitFor(() -> km.getText().toString().equals("45.300 km"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.odometerSyncPendingIcon).getVisibility());

        Harness.server.resume();
        // Pushes the queue directly instead of waiting for the sync manager's retry delay.
        SyncManager.pushQueues();
        // The icon hides only when the queued reading reaches the server.
        Harness.waitFor(() -> home.findViewById(R.id.odometerSyncPendingIcon).getVisibility() == View.GONE);
        assertEquals(45300, Harness.server.list("odometer").get(0).get("km").getAsInt());
    }

    @Test
    public void sideMenuOpensEachPageAndLogsOff() throws Exception {
        HeadedActivity home = signIn();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.menuToggleButton).performClick();
        // Up to 60 frames of 16 ms, about 960 ms of clock; computeScroll drives the drawer's
        // slide, which idling alone does not step.
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)));

        ListView menu = (ListView) home.findViewById(R.id.left_drawer);
        // controllers, entries and titles are index-aligned: clicking entries[i] must give
        // controllers[i] with titles[i] as the first page title.
        Class<?>[] controllers = {RefuellingController.class, ScheduleController.class, InspectionController.class,
                OccurrenceController.class, DealerController.class, HomeController.class};
        String[] entries = {"Abastecimentos", "Agendamentos", "Revisões", "Ocorrências", "Concessionária", "Principal"};
        // The dealer page is titled with the first stored branch's name, read from the store so
        // the test follows the server's data.
        String[] titles = {"Abastecimentos", "Próximos", "Revisões", "Em andamento",
                AppData.uow().branches().getAll().get(0).getName(), "Principal"};
        for (int i = 0; i < entries.length; i++) {
            menuEntry(menu, entries[i]).performClick();
            Harness.idle();
            assertEquals(controllers[i], home.getController().getClass());
            assertEquals(titles[i], home.getPagerAdapter().getPageTitle(0));
        }

        // Logging off starts LoginActivity and clears the stored customer and vehicle.
        menuEntry(menu, "Sair").performClick();
        next(LoginActivity.class);
        Harness.waitFor(() -> AppData.getCustomer() == null);
        assertNull(AppData.getVehicle());
    }

    @Test
    public void notificationExtrasOpenOdometerDialogOrInspections() throws Exception {
        // The intent is copied for each activity, so the extra added for one does not leak into
        // the other.
        Intent intent = Harness.signInIntent(Harness.CUSTOMER);
        Robolectric.buildActivity(HeadedActivity.class, new Intent(intent).putExtra("notificationType", "Odometer")).setup();
        Harness.idle();
        // notificationType Odometer opens the odometer MaterialDialog on start.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(Harness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Atualize a quilometragem"));

        // notificationType Inspection starts the home screen on the inspections controller.
        HeadedActivity inspections = Robolectric.buildActivity(HeadedActivity.class,
                new Intent(intent).putExtra("notificationType", "Inspection")).setup().get();
        Harness.idle();
        assertTrue(inspections.getController() instanceof InspectionController);
        assertEquals("Revisões", inspections.getPagerAdapter().getPageTitle(0));
    }

    // ---- helpers

    private void storeIssue(String type, UUID id) {
        PendingIssue issue = new PendingIssue();
        issue.setId(id);
        issue.setVehicleId(VEHICLE);
        issue.setType(type);
        // insertOrUpdate with a fixed id replaces an earlier row with the same id instead of
        // adding a second one.
        AppData.uow().pendingIssues().insertOrUpdate(issue);
    }

    /**
     * Shared with other tests in this package, which is why it is static and package-private.
     */
    static HeadedActivity signIn() throws Exception {
        HeadedActivity home = Robolectric.buildActivity(HeadedActivity.class, Harness.signInIntent(Harness.CUSTOMER)).setup().get();
        Harness.idle();
        return home;
    }

    /** The next activity started, checked to be of the given class. */
    static Intent next(Class<?> activity) throws Exception {
        // Pops the started intent, so a later call sees the activity started after this one.
        Intent intent = Harness.nextStarted();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private EditText type(Dialog dialog, String text) {
        EditText input = (EditText) dialog.findViewById(R.id.input);
        // Typing char by char after clearing lets the field's text watchers run on each key, as
        // they would on a device.
        input.setText("");
        for (char c : text.toCharArray())
            input.append(String.valueOf(c));
        return input;
    }

    private void saveOdometer(String km) {
        Harness.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The field reformats as it goes, so typing 45300 must show "45.300"; this helper
        // therefore fits only that reading.
        assertEquals("45.300", type(dialog, km).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Harness.idle();
        // A valid reading closes the dialog, unlike the invalid one in the header test.
        assertFalse(dialog.isShowing());
    }

    private List<View> rows(HeadedActivity home) {
        ListView list = home.getPagerAdapter().getHeadedFragment(0).getList();
        HeadedListAdapter adapter = home.getPagerAdapter().getHeadedFragment(0).getListAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            rows.add(adapter.getView(i, null, list));
        return rows;
    }

    private View card(HeadedActivity home, Class<?> type) {
        for (View row : rows(home))
            if (type.isInstance(row))
                return row;
        // Returns the first row of that class, or null when the home list has none.
        return null;
    }

    private List<String> cardTexts(HeadedActivity home) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(home))
            texts.addAll(Harness.texts(row));
        return texts;
    }

    private View menuEntry(ListView menu, String name) {
        // Only the ListView's laid-out children are searched, so an entry scrolled out of view is
        // not found.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof TextView && ((TextView) menu.getChildAt(i)).getText().toString().equals(name))
                return menu.getChildAt(i);
        throw new AssertionError("no menu entry " + name);
    }
}
