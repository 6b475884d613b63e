/*
 * Drives the vehicle screens through Robolectric against the Harness server. The first test adds a
 * second vehicle to the server, signs in through HomeTest.signIn, switches vehicles from the
 * picker dialog, and then opens vehicle creation with no network. The second test copies the
 * customer under a new id; the home activity is then expected to finish and hand over to
 * VehicleCreateActivity. That creation form is walked field by field: each submit raises a toast
 * for the first field still missing, until the saved vehicle shows up on the server. The helpers
 * rely on the latest-dialog and latest-toast state that Robolectric keeps between calls.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.VehicleCreateActivity;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.meufiatbrasil.R;

/**
 * Changing and creating vehicles (jobs 8 and 9), signed in through the stored-token path.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
    @Before
    public void setUp() throws Exception {
        Harness.startServer();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    @Test
    public void pickingAnotherVehicleMakesItCurrentAndAddOpensCreation() throws Exception {
        // json reparses the stored vehicle, so edits to this copy leave the source untouched. It
        // gets a new id, another model id and plate, and loses its embedded model so only modelId
        // names it; the header is later expected to show Serra for it.
        JsonObject second = json(Harness.server.get("vehicle", HomeTest.VEHICLE.toString()));
        second.addProperty("id", UUID.randomUUID().toString());
        second.addProperty("modelId", "e6bf3055-c881-4bf6-99ca-43b25879944b");
        second.remove("model");
        second.addProperty("plate", "XYZ9K88");
        Harness.server.put("vehicle", second);
        HeadedActivity home = HomeTest.signIn();

        home.findViewById(R.id.vehicleChangeTrigger).performClick();
        Harness.idle();
        ListView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(Harness.texts(list).containsAll(Arrays.asList("Aurora", "ABC1D23", "Serra", "XYZ9K88")));
        // The test does not rely on the dialog's row order, so it finds the row holding the new
        // plate. If child 0's texts contain XYZ9K88 the pick is 0; otherwise it is 1, the other of
        // the two vehicles.
        int pick = Harness.texts(list.getChildAt(0)).contains("XYZ9K88") ? 0 : 1;
        list.performItemClick(list.getChildAt(pick), pick, pick);
        // The plate view may change only after the click returns, so the test waits for it. Then
        // it checks that AppData's current vehicle id equals the id of the picked copy.
        Harness.waitFor(() -> ((TextView) home.findViewById(R.id.plate)).getText().toString().equals("XYZ9K88"));
        assertEquals(second.get("id").getAsString(), AppData.getVehicle().getId().toString());
        assertTrue(Harness.texts(home.findViewById(R.id.compactHeaderContainer)).contains("Serra"));

        // Vehicle creation with a single branch hides the branch choice; with the network down it
        // says so.
        home.findViewById(R.id.vehicleChangeTrigger).performClick();
        Harness.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        Intent create = HomeTest.next(VehicleCreateActivity.class);
        // Removing the second stored branch before the activity is built leaves a single branch,
        // the case in which branchBlock is expected to be GONE. Clearing the active network info
        // makes the connectivity check report no network.
        AppData.uow().branches().remove(AppData.uow().branches().getAll().get(1));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VehicleCreateActivity activity = Robolectric.buildActivity(VehicleCreateActivity.class, create).setup().get();
        Harness.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.branchBlock).getVisibility());
        assertTrue(dialogTexts().contains("Sem conexão"));
    }

    @Test
    public void customerWithoutVehicleCreatesOne() throws Exception {
        String customerId = UUID.randomUUID().toString();
        JsonObject turbo = json(Harness.server.get("model", "611a74ba-9efc-486a-b5d7-46ee44c8e01b"));
        turbo.addProperty("id", UUID.randomUUID().toString());
        turbo.addProperty("fullName", "Aurora 1.0 Flex Turbo");
        Harness.server.put("model", turbo);
        JsonObject customer = json(Harness.server.get("customer", Harness.CUSTOMER));
        customer.addProperty("id", customerId);
        Harness.server.put("customer", customer);

        // Only create() is run, because the activity is expected to be finishing already: the
        // customer under the new id has no vehicle, and the next started activity is
        // VehicleCreateActivity.
        HeadedActivity home = Robolectric.buildActivity(HeadedActivity.class, Harness.signInIntent(customerId)).create().get();
        assertTrue(home.isFinishing());
        VehicleCreateActivity activity = Robolectric.buildActivity(VehicleCreateActivity.class,
                HomeTest.next(VehicleCreateActivity.class)).setup().get();
        Harness.idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Você ainda não tem nenhum veículo cadastrado. Vamos cadastrar o seu agora?"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.branchBlock).getVisibility());

        // Each submitShows clicks submit while a field is still empty and checks the newest toast.
        // The order of these pairs therefore follows the order in which the form validates:
        // branch, manufacturing year, model year, then model and version.
        submitShows(activity, "Informe a sua concessionária de preferência");
        pick(activity, R.id.branch, "Zona Sul");
        submitShows(activity, "Informe o ano de fabricação");
        pick(activity, R.id.manufacturingYear, "2024");
        submitShows(activity, "Informe o ano do modelo");
        pick(activity, R.id.modelYear, "2024");
        // The test waits until the model spinner's progress bar is no longer visible before it
        // submits or picks a model.
        Harness.waitFor(() -> activity.findViewById(R.id.model).findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        submitShows(activity, "Informe o modelo e versão");
        pick(activity, R.id.model, "Serra");
        assertTrue(Harness.texts(activity.findViewById(R.id.version)).contains("2.0 Diesel"));

        // Another model whose version picker is left unanswered leaves no model chosen.
        pick(activity, R.id.model, "Aurora");
        // The latest alert dialog here is the version picker opened by choosing Aurora; cancel()
        // closes it with no version answered.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        submitShows(activity, "Informe o modelo e versão");
        // Another manufacturing year asks for the model year again.
        pick(activity, R.id.manufacturingYear, "2023");
        submitShows(activity, "Informe o ano do modelo");
        pick(activity, R.id.modelYear, "2024");
        Harness.waitFor(() -> activity.findViewById(R.id.model).findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        // Models that can't be loaded for another model year leave none of the earlier ones.
        Harness.server.stop();
        pick(activity, R.id.modelYear, "2023");
        Harness.waitFor(() -> dialogTexts().contains("Sem conexão"));
        // The dialog shown before the tap is kept so assertSame can prove, by identity, that
        // tapping the model spinner opened no new alert dialog.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        tap(activity.findViewById(R.id.model));
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        // After resume(), picking 2024 again reloads the models, so Serra can be chosen and the
        // form submitted.
        Harness.server.resume();
        pick(activity, R.id.modelYear, "2024");
        Harness.waitFor(() -> activity.findViewById(R.id.model).findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        pick(activity, R.id.model, "Serra");

        activity.findViewById(R.id.submit).performClick();
        HomeTest.next(HeadedActivity.class);
        // The test waits for the server's vehicle list to reach two entries. The saved record must
        // then hold the new customer id, the branch id expected for Zona Sul, and 2023, the
        // manufacturing year picked last.
        Harness.waitFor(() -> Harness.server.list("vehicle").size() == 2);
        assertEquals("Serra", AppData.getVehicle().getModel().getShortName());
        JsonObject saved = Harness.server.get("vehicle", AppData.getVehicle().getId().toString());
        assertEquals(customerId, saved.get("customerId").getAsString());
        assertEquals("62550b9e-6e14-4fca-876f-2b905124834c", saved.get("branchId").getAsString());
        assertEquals(2023, saved.get("manufacturingYear").getAsInt());
    }

    /**
     * Reparses the object's JSON text into a new JsonObject, so edits to the result never reach
     * the source object.
     */
    private static JsonObject json(JsonObject source) {
        return new JsonParser().parse(source.toString()).getAsJsonObject();
    }

    /**
     * Reads the texts from the view tree of whatever dialog Robolectric recorded last, whether
     * that is a MaterialDialog or an AlertDialog.
     */
    private static List<String> dialogTexts() {
        return Harness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Resetting ShadowToast first ensures the checked toast comes from this click and not an
     * earlier one. The check also fails when the click shows no toast.
     */
    private static void submitShows(VehicleCreateActivity activity, String toast) {
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A tap: finger down and up again. */
    private static void tap(View view) {
        // Both events share a downTime of 0 and land at (5,5) inside the view. The up event's
        // eventTime of 50 comes after the down, so the view sees one short press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Harness.idle();
    }

    /** Taps the spinner and picks the item from the list it opens. */
    private static void pick(VehicleCreateActivity activity, int spinner, String item) {
        tap(activity.findViewById(spinner));
        // Tapping a spinner shows its choices as an AlertDialog. The item is clicked at its index
        // in that dialog's item list.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(item));
        Harness.idle();
    }
}
