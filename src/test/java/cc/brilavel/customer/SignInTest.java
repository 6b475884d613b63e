/*
 * Drives LoginActivity and the screens it opens under Robolectric, against an ApiServer that
 * Harness starts fresh before every test and stops after it. Each test builds the login screen
 * through openLogin, types keys one at a time so the field formatting runs, and clicks next. It
 * then checks the Intent that Harness.nextStarted returns, the field errors, the alert dialogs or
 * the records the server holds. A test that puts a token into AppData before opening the login
 * screen takes the stored-token branch, which needs no form input. Alert dialog state is static
 * across tests, so setUp resets it.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.customer.activities.LoginSmsAwaitingActivity;
import cc.brilavel.customer.activities.SignUpActivity;
import cc.brilavel.customer.exceptions.ApiException;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.Constants;
import cc.brilavel.meufiatbrasil.R;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import stubs.api.ApiServer;

/**
 * Sign-in from the login screen against the API stand-in: known customer, field errors, server
 * down, sign-up of a new customer, and the stored-token start with its position report and sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new server per test from Harness.startServer; serverDownShowsFailureDialog stops it during
     * the test, and tearDown still calls Harness.stopServer afterwards.
     */
    ApiServer server;
    Application app;
    /**
     * Set only by openLogin, so any test that touches the form must call openLogin first.
     */
    LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        app = RuntimeEnvironment.getApplication();
        // ShadowAlertDialog keeps its latest dialog statically, so without this reset a dialog
        // left by an earlier test would satisfy the getLatestAlertDialog checks.
        ShadowAlertDialog.reset();
    }

    @After
    public void tearDown() {
        Harness.stopServer();
    }

    private void openLogin() {
        // setup() takes the activity through create, start and resume, so the stored-token check
        // and any other startup work run here, before the test touches the screen.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Harness.idle();
    }

    /**
     * Appends one char at a time to the Editable instead of calling setText, so text watchers see
     * each keystroke as real typing would; the eleven keys 28461793528 end up shown as
     * 284.617.935-28.
     */
    private static void type(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        for (char key : keys.toCharArray())
            field.getText().append(key);
    }

    /**
     * Returns the field error as a String, or null when none is set, so the assertions compare
     * plain text.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Appends to whatever the fields already hold, so it expects them empty or meant to be
     * extended.
     */
    private void submit(String cpfKeys, String phoneKeys) {
        type(login, R.id.loginCpf, cpfKeys);
        type(login, R.id.loginPhone, phoneKeys);
        login.findViewById(R.id.next).performClick();
    }

    @Test
    public void knownCustomerGetsCodeAndCanComeBackFromSmsScreen() throws Exception {
        openLogin();
        submit("28461793528", "11987654321");
        // The shown text proves the per-keystroke formatting ran: the CPF as ddd.ddd.ddd-dd, and
        // the phone as a bracketed two-digit prefix followed by the other nine digits.
        assertEquals("284.617.935-28", ((EditText) login.findViewById(R.id.loginCpf)).getText().toString());
        assertEquals("(11) 987654321", ((EditText) login.findViewById(R.id.loginPhone)).getText().toString());

        Intent next = Harness.nextStarted();
        assertEquals(LoginSmsAwaitingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("284.617.935-28", next.getStringExtra("login"));
        assertEquals("(11) 987654321", next.getStringExtra("phone"));
        // The server files the SMS under the formatted phone, not under the raw digits that were
        // typed.
        assertTrue(server.lastSms("(11) 987654321").startsWith("Codigo de acesso DO APLICATIVO: "));

        // Back from the SMS screen: the form is usable again and "Entrar" asks for a new code.
        Robolectric.buildActivity(LoginSmsAwaitingActivity.class, next).setup().get().onBackPressed();
        Harness.idle();
        assertFalse(login.findViewById(R.id.loadingLayer).isShown());
        assertTrue(login.findViewById(R.id.loginPhone).isEnabled());
        // No keys are typed again: the text left in both fields by the first submit is enough to
        // ask for another code.
        login.findViewById(R.id.next).performClick();
        assertEquals(LoginSmsAwaitingActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyAndInvalidFieldsShowErrorsAndSendNothing() throws Exception {
        openLogin();
        // Clicking with both fields empty sets an error on each field in the same click, not only
        // on the first field checked.
        login.findViewById(R.id.next).performClick();
        assertEquals("CPF inválido", error(login, R.id.loginCpf));
        assertEquals("Telefone inválido", error(login, R.id.loginPhone));

        // 28461793529 differs from the accepted CPF only in its last digit, and 11123 has five
        // digits against eleven in the accepted phone, so both are rejected.
        submit("28461793529", "11123");
        assertEquals("CPF inválido", error(login, R.id.loginCpf));
        assertEquals("Telefone inválido", error(login, R.id.loginPhone));
        Harness.idle();
        // With no activity started and no SMS held for the phone, the validation stopped the flow
        // before any code was sent.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertNull(server.lastSms("(11) 987654321"));
        assertFalse(login.findViewById(R.id.loadingLayer).isShown());
    }

    @Test
    public void serverDownShowsFailureDialog() throws Exception {
        // Stopping the server before the screen opens makes the request fail at the connection.
        server.stop();
        openLogin();
        submit("28461793528", "11987654321");
        // The failure shows up asynchronously, so the test polls with Harness.waitFor instead of
        // asserting right after the click.
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Não foi possível conectar"));
        // After the failure the form is enabled again for another attempt.
        assertTrue(login.findViewById(R.id.loginCpf).isEnabled());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // With the server down, the sign-in of a stored token says so too.
        ShadowAlertDialog.reset();
        // tokenFor is called after server.stop() and the test still gets a token from it; opening
        // the login screen with that token set starts the stored-token sign-in without any click.
        AppData.setToken(server.tokenFor(Harness.CUSTOMER));
        openLogin();
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Não foi possível conectar"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void errorWithEmptyBodyReadsAsTheDefaultMessage() {
        // A 500 response whose JSON body has zero bytes, so ApiException.parse finds no message to
        // read.
        Response response = new Response("http://127.0.0.1/", 500, "", Collections.emptyList(), new TypedByteArray("application/json", new byte[0]));
        // With nothing parsed from the body, parse falls back to its default text.
        assertEquals("Erro na chamada ao servidor.", ApiException.parse(RetrofitError.httpError("http://127.0.0.1/", response, null, null)).getMessage());
    }

    @Test
    public void unknownCustomerSignsUp() throws Exception {
        openLogin();
        // A CPF and phone the server does not know send the user to SignUpActivity rather than to
        // the SMS screen.
        submit("52998224725", "21998765432");
        Intent next = Harness.nextStarted();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();

        // The name checks give different messages: empty gets one, and a single word gets another.
        signUp.findViewById(R.id.register).performClick();
        assertEquals("Informe seu nome", error(signUp, R.id.name));
        // A single-word name and an email with nothing after the @ fail both checks in one click.
        type(signUp, R.id.name, "Bruno");
        type(signUp, R.id.email, "bruno@");
        signUp.findViewById(R.id.register).performClick();
        assertEquals("Informe nome e sobrenome", error(signUp, R.id.name));
        assertEquals("Email inválido", error(signUp, R.id.email));

        // Typing appends, so the leading space turns the name into two words, and the domain
        // completes the email already typed.
        type(signUp, R.id.name, " Lima");
        type(signUp, R.id.email, "mail.com");
        signUp.findViewById(R.id.register).performClick();
        next = Harness.nextStarted();
        assertEquals(LoginSmsAwaitingActivity.class.getName(), next.getComponent().getClassName());
        // The sign-up screen passes the same formatted CPF and phone to the SMS screen that the
        // login screen had.
        assertEquals("529.982.247-25", next.getStringExtra("login"));
        assertEquals("(21) 998765432", next.getStringExtra("phone"));
        assertNotNull(server.lastSms("(21) 998765432"));
        // The new customer is found by the email typed over the two steps; if no record matches,
        // created stays null and the next line throws.
        JsonObject created = null;
        for (JsonObject customer : server.list("customer"))
            if (customer.has("email") && "bruno@mail.com".equals(customer.get("email").getAsString()))
                created = customer;
        assertEquals("Bruno Lima", created.getAsJsonObject("account").get("name").getAsString());

        signUp.onBackPressed();
        // Back from sign-up leads to a new start of LoginActivity.
        assertEquals(LoginActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedTokenOpensHomeReportsPositionAndSyncs() throws Exception {
        // With a token already stored, opening the login screen skips the form and goes straight
        // to HeadedActivity.
        AppData.setToken(server.tokenFor(Harness.CUSTOMER));
        openLogin();
        Intent next = Harness.nextStarted();
        assertEquals(HeadedActivity.class.getName(), next.getComponent().getClassName());
        // These checks run right after the start, so the customer, dealer, two branches and
        // vehicles are already stored by the time HeadedActivity is started.
        assertEquals(Harness.CUSTOMER, AppData.getCustomer().getId().toString());
        assertEquals(Constants.DEALER_ID, AppData.getDealer().getId());
        assertEquals(2, AppData.uow().branches().getAll().size());
        assertEquals("ABC1D23", AppData.uow().vehicles().getFirst().getPlate());

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocations = shadowOf(locations);
        // Each poll pushes a fix stamped with the current time to every provider the manager
        // lists, so the provider the app listens on gets one whenever it starts listening; polling
        // stops once the server holds a customerlocation record.
        Harness.waitFor(() -> {
            for (String provider : locations.getAllProviders()) {
                Location location = new Location(provider);
                location.setLatitude(-23.56);
                location.setLongitude(-46.65);
                location.setAccuracy(12);
                location.setTime(System.currentTimeMillis());
                shadowLocations.simulateLocation(location);
            }
            return !server.list("customerlocation").isEmpty();
        });
        JsonObject reported = server.list("customerlocation").get(0);
        // Compared within 1e-6 because the latitude is read back from JSON as a double.
        assertEquals(-23.56, reported.get("latitude").getAsDouble(), 1e-6);
        assertEquals(Harness.CUSTOMER, reported.get("customerId").getAsString());

        // The sync after sign-in counts as done once two inspections are stored locally, so the
        // test ends only after it.
        Harness.waitFor(() -> AppData.uow().inspections().getAll().size() == 2);
    }
}
