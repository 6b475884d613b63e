/*
 * Drives LoginSmsAwaitingActivity under Robolectric, reached the way a user reaches it. setUp
 * fills the login form, clicks next and builds the SMS screen from the Intent that Harness
 * returns. It keeps the digits of the SMS the ApiServer sent as the code for the tests that must
 * sign in. A test either types the code into the field or delivers it through an SMS_RECEIVED
 * broadcast built from a raw PDU. tearDown cancels the screen's timer and drops its EventBus
 * registration, so neither carries over into the next test.
 */
package cc.brilavel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.LoginActivity;
import cc.brilavel.customer.activities.LoginSmsAwaitingActivity;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.Constants;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.meufiatbrasil.R;
import de.greenrobot.event.EventBus;
import stubs.api.ApiServer;

/**
 * The SMS code screen against the API stand-in: countdown and resend, wrong and right codes, and
 * the code arriving as an SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {
    /**
     * Already formatted, because the server files its SMS records under the formatted phone.
     */
    static final String PHONE = "(11) 987654321";
    ApiServer server;
    Application app;
    /**
     * Kept so a test can move the lifecycle on, as the screen.destroy() call does.
     */
    ActivityController<LoginSmsAwaitingActivity> screen;
    LoginSmsAwaitingActivity sms;
    String code;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        app = RuntimeEnvironment.getApplication();
        ShadowAlertDialog.reset();
        // Asked for from the login screen, as the user does.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginCpf)).setText("284.617.935-28");
        ((EditText) login.findViewById(R.id.loginPhone)).setText(PHONE);
        // The fields were filled with setText using text already formatted, so no keystroke
        // formatting is needed before this click.
        login.findViewById(R.id.next).performClick();
        screen = Robolectric.buildActivity(LoginSmsAwaitingActivity.class, Harness.nextStarted()).setup();
        sms = screen.get();
        // Keeps only the digits of the last SMS sent to the phone, and these serve as the code.
        code = server.lastSms(PHONE).replaceAll("\\D", "");
    }

    @After
    public void tearDown() {
        Harness.stopServer();
        if (sms == null)
            return;
        // The timer and the EventBus registration belong to the screen and would outlive the test;
        // the private timer is read through reflection.
        Timer timer = ReflectionHelpers.getField(sms, "timer");
        if (timer != null)
            timer.cancel();
        // Checked first because a screen destroyed during the test has already unregistered.
        if (EventBus.getDefault().isRegistered(sms))
            EventHub.unregisterListener(sms);
    }

    private String clock() {
        return ((TextView) sms.findViewById(R.id.remainingTime)).getText().toString();
    }

    /**
     * Clears the field before typing key by key, so a second call replaces the earlier code
     * instead of extending it.
     */
    private void submit(String typed) {
        EditText field = sms.findViewById(R.id.authCodeField);
        field.setText("");
        for (char key : typed.toCharArray())
            field.getText().append(key);
        sms.findViewById(R.id.validateCodeButton).performClick();
    }

    private void assertSignedIn() throws Exception {
        Intent home = Harness.nextStarted();
        assertEquals(HeadedActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(AppData.getToken().isEmpty());
        assertEquals(Harness.CUSTOMER, AppData.getCustomer().getId().toString());
        assertEquals(Constants.DEALER_ID, AppData.getDealer().getId());
        assertEquals(2, AppData.uow().branches().getAll().size());
        assertEquals("ABC1D23", AppData.uow().vehicles().getFirst().getPlate());
        // The position report and sync that follow sign-in run before this test ends.
        Harness.waitFor(() -> AppData.uow().inspections().getAll().size() == 2);
    }

    @Test
    public void countdownRunsAndOffersResend() throws Exception {
        // The countdown starts at ninety seconds, shown as m:ss.
        assertEquals("1:30", clock());
        View resend = sms.findViewById(R.id.resendButton);
        assertFalse(resend.isShown());
        // Waiting for the clock to change shows that the timer ticks on its own.
        Harness.waitFor(() -> !clock().equals("1:30"));
        assertTrue(((ProgressBar) sms.findViewById(R.id.waitingProgress)).getProgress() > 0);

        // Skips the countdown to its last two seconds.
        ReflectionHelpers.setField(sms, "elapsedTime", 88000);
        // Setting elapsedTime to 88000 ms leaves 2000 of the 90000 ms window, so the clock reaches
        // 0:00 and resend appears without the full wait.
        Harness.waitFor(resend::isShown);
        assertEquals("0:00", clock());
        // At the end the progress bar is full at 100 and the waiting message is hidden.
        assertEquals(100, ((ProgressBar) sms.findViewById(R.id.waitingProgress)).getProgress());
        assertFalse(sms.findViewById(R.id.waitingMessage).isShown());

        // Resend hides itself and restarts the clock at 1:30 straight after the click, before the
        // server answers.
        resend.performClick();
        assertFalse(resend.isShown());
        assertEquals("1:30", clock());
        Harness.idle();
        // The layer shown for the new code request goes once the stand-in has answered.
        Harness.waitFor(() -> !sms.findViewById(R.id.loadingLayer).isShown());
    }

    @Test
    public void wrongCodeShowsDialogAndRightCodeSignsIn() throws Exception {
        // Two digits fail the length check on the screen and give a field error, not a dialog.
        submit("12");
        assertEquals("Código inválido", ((EditText) sms.findViewById(R.id.authCodeField)).getError().toString());

        // 0000 gets past the screen's check, but the server refuses it: a dialog appears and no
        // token is stored.
        submit("0000");
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("O código informado não é válido ou já foi autenticado.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(AppData.getToken().isEmpty());

        submit(code);
        assertSignedIn();

        // Left after a typed code, the screen stops listening for the SMS once destroyed.
        assertTrue(EventBus.getDefault().isRegistered(sms));
        // destroy() runs onDestroy, which must unregister the screen from the EventBus.
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(sms));
    }

    @Test
    public void smsFromServerFillsCodeAndSignsIn() throws Exception {
        // The broadcast wraps the server's own SMS text as a PDU, so the screen has to read the
        // code out of it as it would from a received message.
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {deliverPdu(server.lastSms(PHONE))});
        app.sendBroadcast(received);
        assertSignedIn();
        // The screen filled the field with exactly the digits from the SMS.
        assertEquals(code, ((EditText) sms.findViewById(R.id.authCodeField)).getText().toString());
    }

    /** A minimal GSM SMS-DELIVER PDU with a UCS-2 body. */
    private static byte[] deliverPdu(String text) {
        // UTF-16BE gives the two bytes per char used by UCS-2 bodies.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(2); // sender "12": two digits, international, swapped semi-octets
        pdu.write(0x91);
        pdu.write(0x21);
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        byte[] stamp = {0x42, 0x10, 0x10, 0x21, 0x43, 0x00, 0x00}; // 2024-01-01 12:34:00
        pdu.write(stamp, 0, stamp.length);
        // For UCS-2 the user data length counts octets, so the byte length goes here, not the char
        // count.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
