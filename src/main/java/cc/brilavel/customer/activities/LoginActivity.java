/*
 * Signs a customer in with a CPF and a phone number, or resumes a session when a token is already
 * stored. A submit validates both fields, then a background check of the CPF sends unknown
 * customers to sign-up, or requests an SMS code and opens the code screen with login and phone as
 * extras. With a stored token, onCreate skips the form and loadCustomer fetches the customer,
 * stores it with its dealer, branches and vehicles, and opens the main screen. Network work runs
 * on background threads, and view changes and dialogs are posted back to the main thread.
 */
package cc.brilavel.customer.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.exceptions.ApiException;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.services.notification.handlers.PositionReportHandler;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.Dealer;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.sync.SyncManager;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Mask;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.validator.Validation;
import cc.brilavel.silvertape.validator.ValidationContext;
import cc.brilavel.silvertape.views.Viewer;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements ValidationContext so Validation.passes can read the field rules from getValidations.
 */
public class LoginActivity extends AppCompatActivity implements ValidationContext {

    EditText loginField;

    TextView submitButton;

    EditText phoneField;

    LinearLayout loadingLayer;

    TextView welcomeMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__login);
        // Views are looked up first, since setupUi, setMasks and setupUiEvents all use the fields
        // it fills.
        injectViews();
        setupUi();
        setMasks();
        setupUiEvents();
        // A non-null, non-empty token, such as one saved by the SMS code screen, means the user
        // already signed in, so the customer is loaded without waiting for the form.
        if (AppData.getToken() != null && AppData.getToken().length() > 0)
            loadCustomer();

    }

    @Override
    protected void onResume() {
        // The app-wide current context and Mangosteen are set again on every resume, so they refer
        // to this screen whenever it comes back to the front.
        Brilavel.setCurrentContext(this);
        Mangosteen.init(Brilavel.getInstance());
        super.onResume();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its custom fonts apply to this screen's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing this activity, so the login
        // screen is kept rather than popped.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //<editor-fold desc="Local Setup">
    private void injectViews() {
        loginField = Viewer.findView(this, R.id.loginCpf);
        submitButton = Viewer.findView(this, R.id.next);
        phoneField = Viewer.findView(this, R.id.loginPhone);
        loadingLayer = Viewer.findView(this, R.id.loadingLayer);
        welcomeMessage = Viewer.findView(this, R.id.welcomeMessage);
    }
    private void setupUi() {
        // The manufacturer name fills the placeholder in the welcome format string.
        String manufacturer = ResHelper.getString(R.string.manufacturer_name);
        String text = String.format(ResHelper.getString(R.string.login_welcomeMessage), manufacturer);
        welcomeMessage.setText(text);
    }

    void setMasks() {
        // The CPF field is shaped as three groups of three characters and a final pair, and the
        // phone as a two-character area code in parentheses followed by the number.
        Mask.pattern(loginField, "###.###.###-##");
        Mask.pattern(phoneField, "(##) #########");
    }

    private void setupUiEvents() {
        submitButton.setOnClickListener(submitClick);
        // Labels the keyboard action on the phone field, the last input, so it can submit the
        // form.
        phoneField.setImeActionLabel(getString(R.string.login_next), KeyEvent.KEYCODE_ENTER);
        phoneField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null when the keyboard action button fires; a hardware Enter sends
                // both down and up, so only the up event submits, giving one submit per press.
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    // The click listener ignores its view argument, so null is passed.
                    submitClick.onClick(null);
                    return true;
                }
                return false;
            }
        });
    }

    View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs the rules from getValidations; nothing is sent when either field fails.
            if (Validation.passes(LoginActivity.this)) {
                final String login = loginField.getText().toString();
                final String phone = phoneField.getText().toString();

                // The fields stay disabled while the CPF is checked and a code requested. They are
                // enabled again once the request ends, so Back from the code screen finds them.
                showLoadingLayer();

                //
                // Valida se o CPF existe
                //
                checkCustomerExistance(login, phone);
            }
        }
    };
    //</editor-fold>

    private void checkCustomerExistance(final String login, final String phone) {
        // customerExists blocks until the server answers, so the check runs off the main thread.
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean customerExists = API.customer.customerExists(login);
                    // Known customers get an SMS code; unknown ones go to sign-up with the typed
                    // login and phone passed as extras.
                    if (customerExists) {
                        requestAuthCode(login, phone);
                    }
                    else {
                        Bundle extras = new Bundle();
                        extras.putString("login", login);
                        extras.putString("phone", phone);
                        Router.goTo(SignUpActivity.class, extras);
                    }
                }
                catch (Exception ex) {
                    // Any failure of the existence check, including no connection, shows the
                    // generic connection message.
                    hideLoadingLayer();
                    showFailureDialog();
                }
            }
        });
    }

    void requestAuthCode(final String login, final String phone) {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                // This call is asynchronous: Retrofit later calls success or failure, and the
                // loading layer comes down in either one.
                API.customer.requestAuthCode(login, phone, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        hideLoadingLayer();
                        Bundle extras = new Bundle();
                        extras.putString("login", login);
                        extras.putString("phone", phone);
                        // The code screen reads both keys in its getExtras, so both must be set
                        // here.
                        Router.goTo(LoginSmsAwaitingActivity.class, extras);
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        hideLoadingLayer();
                        // ApiException.parse falls back to its default message by itself; any
                        // other failure here shows the generic message instead.
                        try {
                            String errorMessage = ApiException.parse(error).getMessage();
                            showFailureDialog(errorMessage);
                        }
                        catch (Exception ex) {
                            showFailureDialog();
                        }
                    }
                });
            }
        });
    }

    private void showFailureDialog() {
        // Generic connection-failure text, used where no server message is available.
        showFailureDialog("Não foi possível conectar aos servidores. Verifique sua conexão com a Internet ou tente novamente mais tarde");
    }

    private void showFailureDialog(final String message) {
        // Callers include background threads and Retrofit callbacks, so the dialog is built on the
        // main thread.
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LoginActivity.this)
                        .setTitle("Ops! Não deu certo...")
                        .setMessage(message)
                        .setPositiveButton("Ok", null)
                        .show();
            }
        });
    }

    //<editor-fold desc="Helpers">
    void showLoadingLayer() {
        // Posts to the main thread so background tasks can call it; disabling both fields stops
        // edits while a request uses their values.
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                loadingLayer.setVisibility(View.VISIBLE);
                loginField.setEnabled(false);
                phoneField.setEnabled(false);
            }
        });
    }
    void hideLoadingLayer() {
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                loadingLayer.setVisibility(View.GONE);
                loginField.setEnabled(true);
                phoneField.setEnabled(true);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="Validations">
    @Override
    public Validation[] getValidations() {
        // The CPF must be present and a valid CPF, and the phone present and a valid phone number;
        // each required rule carries the message shown when the field is empty.
        return new Validation[] {
                Validation.with(loginField)
                        .required("Informe o CPF")
                        .cpf(),
                Validation.with(phoneField)
                        .required("Informe seu telefone")
                        .phone()
        };
    }
    //</editor-fold>

    void loadCustomer() {
        // Runs on a background thread because firstLoad blocks; showLoadingLayer posts its view
        // change to the main thread.
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                showLoadingLayer();
                try {
                    // firstLoad returns the customer with its dealer, the dealer's branches and
                    // the customer's vehicles nested inside.
                    Customer customer = API.customer.firstLoad();

                    Dealer dealer = customer.getDealer();
                    List<Branch> branches = dealer.getBranch();
                    List<Vehicle> vehicles = customer.getVehicle();

                    // The lists are read above before being cleared here, so the stored customer
                    // and dealer hold no nested objects while branches and vehicles are saved
                    // through their own repositories below.
                    dealer.setBranch(null);
                    customer.setDealer(null);
                    customer.setVehicle(null);

                    AppData.setCustomer(customer);
                    AppData.setDealer(dealer);

                    AppData.uow().branches().insertOrUpdate(branches);
                    AppData.uow().vehicles().insertOrUpdate(vehicles);

                    hideLoadingLayer();
                    // The main screen opens first; the follow-up work runs in its own background
                    // task so it does not hold up navigation.
                    Router.goTo(HeadedActivity.class);

                    Run.inBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the position and fetches sync updates once the customer and
                            // dealer are in AppData.
                            new PositionReportHandler(LoginActivity.this).report();
                            SyncManager.getUpdates();
                        }
                    });
                }
                catch (Exception ex) {
                    // Any failure in the load shows the generic connection message, and the stored
                    // token is left in place.
                    ex.printStackTrace();
                    showFailureDialog();
                }
                // Runs on both paths, so the fields end enabled whether loading succeeded or
                // failed.
                hideLoadingLayer();
            }
        });
    }
}
