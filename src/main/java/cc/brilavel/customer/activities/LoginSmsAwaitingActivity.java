/*
 * Checks the four-digit SMS code that signs a customer in, using the login and phone passed from
 * the login screen. A countdown started in onCreate ticks on the main thread through a Handler,
 * updating a progress bar and a clock until the timeout, when the resend button replaces the
 * waiting message; resending requests a new code and restarts it. The code is submitted by the
 * keyboard action, the validate button or an SMS code event from EventHub; loadToken exchanges it
 * for a token, stores it, then loadCustomer saves the customer data and opens the main screen.
 * Background work posts its view changes back to the main thread.
 */
package cc.brilavel.customer.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.exceptions.ApiException;
import cc.brilavel.customer.services.notification.handlers.PositionReportHandler;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.events.Event;
import cc.brilavel.customerdata.events.EventHub;
import cc.brilavel.customerdata.events.SmsAuthCodeReceivedEvent;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Mask;
import cc.brilavel.silvertape.Period;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.Toaster;
import cc.brilavel.silvertape.validator.Validation;
import cc.brilavel.silvertape.validator.ValidationContext;
import cc.brilavel.silvertape.views.Viewer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ValidationContext so Validation.passes can check the code field against
 * getValidations.
 */
public class LoginSmsAwaitingActivity extends Activity implements ValidationContext {

    //<editor-fold desc="Views">
    EditText authCodeField;

    ProgressBar waitingProgress;

    TextView remainingTime;

    TextView waitingMessage;

    Button resendButton;

    LinearLayout loadingLayer;

    private TextView validateButton;
    //</editor-fold>

    private Timer timer;
    /**
     * Countdown length, in the same units as Period.seconds(1), which is also the step added to
     * elapsedTime on each tick.
     */
    private int timeout = (int)Period.seconds(90);
    /**
     * Time counted so far, reset to 0 whenever a new countdown starts.
     */
    private int elapsedTime = 0;
    /**
     * Created with the activity on the main thread, so tasks posted to it from the Timer thread
     * run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Filled by getExtras and sent with every code request and token exchange.
     */
    String login;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Brilavel.setCurrentContext(this);
        setContentView(R.layout.activity__sms_awaiting);
        injectViews();
        setupEvents();
        setupMasks();
        getExtras();
        // startTimer changes the waiting views, so it runs only after injectViews has found them.
        startTimer();
        // Unregistered after the first code event is handled, so a later SMS does not submit
        // again, or when the screen is destroyed.
        EventHub.registerListener(this);
    }

    @Override
    protected void onDestroy() {
        EventHub.unregisterListener(this);
        super.onDestroy();
    }

    private void getExtras() {
        // Both keys are set by LoginActivity.requestAuthCode before it opens this screen.
        login = getIntent().getExtras().getString("login");
        phone = getIntent().getExtras().getString("phone");
    }

    private void injectViews() {
        authCodeField = Viewer.findView(this, R.id.authCodeField);
        waitingProgress = Viewer.findView(this, R.id.waitingProgress);
        remainingTime = Viewer.findView(this, R.id.remainingTime);
        waitingMessage = Viewer.findView(this, R.id.waitingMessage);
        resendButton = Viewer.findView(this, R.id.resendButton);
        loadingLayer = Viewer.findView(this, R.id.loadingLayer);
        validateButton = Viewer.findView(this, R.id.validateCodeButton);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    //<editor-fold desc="Local Setup">
    void setupMasks() {
        // Limits the field to a four-character pattern, matching the four-digit rule in
        // getValidations.
        Mask.pattern(authCodeField, "####");
    }

    void setupEvents() {
        // Labels the keyboard action so the code field can submit directly.
        authCodeField.setImeActionLabel(getString(R.string.login_sms_loginButton), KeyEvent.KEYCODE_ENTER);
        authCodeField.setOnEditorActionListener(authCodeAction);
        validateButton.setOnClickListener(validateClick);
        resendButton.setOnClickListener(resendClick);
    }

    void showLoadingLayer() {
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                loadingLayer.setVisibility(View.VISIBLE);
                // Only the code field is disabled; the validate and resend buttons are not
                // touched.
                authCodeField.setEnabled(false);
            }
        });
    }

    void hideLoadingLayer() {
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                loadingLayer.setVisibility(View.GONE);
                authCodeField.setEnabled(true);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Event Handlers">
    TextView.OnEditorActionListener authCodeAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // A null keyEvent comes from the keyboard action button; for hardware Enter only the
            // up event submits. Returns true either way, so the event counts as handled even when
            // validation fails.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (Validation.passes(LoginSmsAwaitingActivity.this))
                    loadToken();
                return true;
            }
            return false;
        }
    };

    View.OnClickListener validateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Validation.passes(LoginSmsAwaitingActivity.this))
                loadToken();
        }
    };

    View.OnClickListener resendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The waiting views are switched back here too, because startTimer changes them only
            // when no timer is running.
            showLoadingLayer();
            waitingMessage.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.GONE);
            // Restarts the countdown from zero; the resend button shows only after stopTimerTask
            // has cleared the timer, so a new Timer is created here.
            startTimer();
            Run.inBackground(new Runnable() {
                @Override
                public void run() {
                    // Asynchronous: the loading layer comes down in the callback, on success or on
                    // failure.
                    API.customer.requestAuthCode(login, phone, new Callback<Response>() {
                        @Override
                        public void success(Response response, Response response2) {
                            hideLoadingLayer();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the parsed server message is shown as a toast; the
                            // countdown keeps running.
                            Toaster.show(ApiException.parse(error).getMessage());
                            hideLoadingLayer();
                        }
                    });
                }
            });
        }
    };

    /**
     * Handles a code read from an incoming SMS: it fills the field and submits without the
     * validation that the button and keyboard paths run.
     */
    @Event
    public void onEventMainThread(SmsAuthCodeReceivedEvent event) {
        authCodeField.setText(event.getCode());
        loadToken();
        EventHub.unregisterListener(this);
    }

    void loadToken() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                showLoadingLayer();
                // The code is read from the field inside the background task, after the user or
                // the event handler has filled it.
                String authCode = authCodeField.getText().toString();
                try {
                    // getToken blocks until the server answers; the token is saved before
                    // loadCustomer starts its own background task.
                    String token = API.customer.getToken(login, phone, authCode);
                    AppData.setToken(token);
                    loadCustomer();
                }
                catch (Exception ex) {
                    // Any failure, including a network error, shows the invalid-or-already-used
                    // code message.
                    hideLoadingLayer();
                    showFailureDialog();
                }
            }
        });
    }

    private void showFailureDialog() {
        showFailureDialog("O código informado não é válido ou já foi autenticado.");
    }

    private void showFailureDialog(final String message) {
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LoginSmsAwaitingActivity.this)
                        .setTitle("Ops! Não deu certo...")
                        .setMessage(message)
                        .setPositiveButton("Ok", null)
                        .show();
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Data Loader">
    void loadCustomer() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                showLoadingLayer();
                try {
                    // Same load as the login screen: firstLoad returns the customer with its
                    // dealer, branches and vehicles nested.
                    Customer customer = API.customer.firstLoad();

                    Dealer dealer = customer.getDealer();
                    List<Branch> branches = dealer.getBranch();
                    List<Vehicle> vehicles = customer.getVehicle();

                    // The nested objects are detached only after being read, so customer and
                    // dealer are stored without them and branches and vehicles go to their own
                    // repositories.
                    dealer.setBranch(null);
                    customer.setDealer(null);
                    customer.setVehicle(null);

                    AppData.setCustomer(customer);
                    AppData.setDealer(dealer);

                    AppData.uow().branches().insertOrUpdate(branches);
                    AppData.uow().vehicles().insertOrUpdate(vehicles);

                    hideLoadingLayer();
                    // Opens the main screen, then reports the position and fetches sync updates in
                    // a separate background task.
                    Router.goTo(HeadedActivity.class);
                    Run.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            new PositionReportHandler(LoginSmsAwaitingActivity.this).report();
                            SyncManager.getUpdates();
                        }
                    });
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    // The token is kept, so the login screen loads the customer on its next start.
                    showFailureDialog("Não foi possível carregar seus dados. Verifique sua conexão com a Internet ou tente novamente mais tarde");
                }
                // Runs on both paths, so the code field is enabled again after a failure.
                hideLoadingLayer();
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="UI Updater">
    private void updateClock() {
        // Remaining time in whole seconds: with timeout worth 90 seconds and 30 ticks elapsed,
        // timeLeft is 60.
        int timeLeft = (timeout - elapsedTime) / (int)Period.seconds(1);
        // The format receives minutes then seconds, so 60 becomes 1 and 0, and 75 becomes 1 and
        // 15.
        String stringTime = String.format(getString(R.string.login_sms_timeFormat), timeLeft / 60, timeLeft % 60);
        remainingTime.setText(stringTime);
    }

    private void startTimer() {
        // A running timer is left alone, so calling this again never stacks a second Timer.
        if (timer == null) {
            waitingMessage.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.GONE);
            elapsedTime = 0;
            waitingProgress.setProgress(0);
            updateClock();
            timer = new Timer();
            // The first tick comes after one second, then one every second; each tick only posts
            // to the handler, since views may change only on the main thread.
            timer.schedule(getIntervalTask(), Period.seconds(1), Period.seconds(1));
        }
    }

    /**
     * Shows the resend button in place of the waiting message; cancelling and nulling the timer
     * lets startTimer create a fresh one.
     */
    private void stopTimerTask() {
        waitingMessage.setVisibility(View.GONE);
        resendButton.setVisibility(View.VISIBLE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private TimerTask getIntervalTask() {
        return new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // elapsedTime grows by exactly one step per tick, so it equals timeout
                        // after 90 ticks and the equality check stops the timer.
                        elapsedTime += (int)Period.seconds(1);
                        if (timeout == elapsedTime)
                            stopTimerTask();
                        // Progress and clock still update on the last tick, showing 100 percent
                        // and zero time left.
                        updateProgressBar();
                        updateClock();
                    }
                });
            }
        };
    }

    private void updateProgressBar() {
        // Integer percent, multiplied before dividing so it is not truncated to zero: halfway, 45
        // of 90 seconds, gives 50.
        int percent = (elapsedTime * 100) / timeout;
        waitingProgress.setProgress(percent);
    }
    //</editor-fold>

    //<editor-fold desc="Validations">
    @Override
    public Validation[] getValidations() {
        // The code must be exactly four digits; both rules share one message, so an empty field
        // and a wrong format read alike.
        return new Validation[] {
                Validation.with(authCodeField)
                        .regex("^\\d{4}$", "Código inválido")
                        .required("Código inválido")
        };
    }
    //</editor-fold>
}
