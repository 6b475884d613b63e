/*
 * Collects a name and email for a new customer whose login and phone arrive as intent extras, then
 * registers the customer and asks the server to send an auth code. Pressing submit runs the rules
 * from getValidations. If they pass, a background task shows the loading layer and sends the
 * customer built by getCustomerObject. On success it chains into requestAuthCode, which routes to
 * the SMS waiting screen with the same login and phone. Loading-layer changes and dialogs are
 * posted to the main thread because the network callbacks reach them from background work.
 */
package cc.brilavel.customer.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.Router;
import cc.brilavel.customer.exceptions.ApiException;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.models.custom.Account;
import cc.brilavel.customerdata.models.custom.Customer;
import cc.brilavel.customerdata.models.custom.CustomerPhone;
import cc.brilavel.customerdata.models.custom.Individual;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.Toaster;
import cc.brilavel.silvertape.validator.Validation;
import cc.brilavel.silvertape.validator.ValidationContext;
import cc.brilavel.silvertape.views.Viewer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SignUpActivity extends AppCompatActivity implements ValidationContext {

  EditText emailField, nameField;
  TextView submitButton;
  LinearLayout loadingLayer;
  /**
   * Login and phone handed over by the previous screen; both go into the customer record and the
   * auth-code request, and are forwarded again to the next screen.
   */
  String extraLogin, extraPhone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity__signup);
    // Views must be bound before setupEvents attaches the click listener, otherwise submitButton
    // would still be null.
    injectViews();
    getExtras();
    setupEvents();
  }

  private void getExtras() {
    this.extraLogin = getIntent().getStringExtra("login");
    this.extraPhone = getIntent().getStringExtra("phone");
  }

  private void setupEvents() {
    View.OnClickListener submitClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Validation.passes reads the rules from getValidations on this activity; nothing is sent
        // when any rule fails.
        if (Validation.passes(SignUpActivity.this)){
          Run.inBackground(new Runnable() {
            @Override
            public void run() {
              showLoadingLayer();
              Customer customer = getCustomerObject();
              API.customer.createOrUpdate(customer, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                  hideLoadingLayer();
                  // The auth code is requested only after the customer was created or updated.
                  requestAuthCode();
                }

                @Override
                public void failure(RetrofitError error) {
                  // The server's error message is shown as a toast and the fields are enabled
                  // again so the user can edit and resubmit.
                  Toaster.show(ApiException.parse(error).getMessage());
                  hideLoadingLayer();
                }
              });
            }
          });
        }
      }
    };
    submitButton.setOnClickListener(submitClick);
  }

  private void requestAuthCode() {
    Run.inBackground(new Runnable() {
      @Override
      public void run() {
        API.customer.requestAuthCode(extraLogin, extraPhone, new Callback<Response>() {
          @Override
          public void success(Response response, Response response2) {
            Bundle extras = new Bundle();
            extras.putString("login", extraLogin);
            extras.putString("phone", extraPhone);
            // Both extras are passed on unchanged to the SMS waiting screen.
            Router.goTo(LoginSmsAwaitingActivity.class, extras);
          }

          @Override
          public void failure(RetrofitError error) {
            hideLoadingLayer();
            // If the error cannot be turned into an ApiException message, the generic connectivity
            // message is shown instead.
            try {
              String message = ApiException.parse(error).getMessage();
              showFailureDialog(message);
            } catch (Exception e) {
              showFailureDialog();
            }
          }
        });
      }
    });
  }

  private void showFailureDialog() {
    this.showFailureDialog("Não foi possível conectar aos servidores. Verifique sua conexão com a Internet ou tente novamente mais tarde");
  }

  private void showFailureDialog(final String message) {
    // The dialog is built on the main thread because this is reached from a network callback.
    Run.onMainThread(new Runnable() {
      @Override
      public void run() {
        new AlertDialog.Builder(SignUpActivity.this)
          .setTitle("Ops! Não deu certo...")
          .setMessage(message)
          .setPositiveButton("Ok", null)
          .show();
      }
    });
  }

  private void injectViews() {
    loadingLayer = Viewer.findView(this, R.id.loadingLayer);
    emailField = Viewer.findView(this, R.id.email);
    nameField = Viewer.findView(this, R.id.name);
    submitButton = Viewer.findView(this, R.id.register);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets Calligraphy apply its custom fonts to this activity's views.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Shows the overlay and disables both input fields while a request is running; hideLoadingLayer
   * reverses both steps.
   */
  void showLoadingLayer() {
    Run.onMainThread(new Runnable() {
      @Override
      public void run() {
        loadingLayer.setVisibility(View.VISIBLE);
        nameField.setEnabled(false);
        emailField.setEnabled(false);
      }
    });
  }

  void hideLoadingLayer() {
    Run.onMainThread(new Runnable() {
      @Override
      public void run() {
        loadingLayer.setVisibility(View.GONE);
        nameField.setEnabled(true);
        emailField.setEnabled(true);
      }
    });
  }

  protected Customer getCustomerObject() {
    Customer customer = new Customer();
    Individual individual = new Individual();
    Account account = new Account();
    CustomerPhone customerPhone = new CustomerPhone();

    // Only name and email come from the form; login and phone come from the intent extras.
    customer.setEmail(emailField.getText().toString());
    customer.setCorporate(false);
    account.setLogin(extraLogin);
    account.setName(nameField.getText().toString());
    customer.setAccount(account);
    // The individual's CPF is the login, read back from the account just filled.
    individual.setCPF(account.getLogin());
    customer.setIndividual(individual);
    customerPhone.setLabel("celular");
    customerPhone.setPhone(extraPhone);
    // The phone is appended to the customer's phone list with the fixed label "celular".
    customer.getCustomerPhone().add(customerPhone);

    return customer;
  }

  @Override
  public Validation[] getValidations() {
    // The name must be two or more words of at least two word characters each, separated by single
    // spaces: "Ab Cd" passes, while "Ab" and "A Cd" fail.
    return new Validation[] {
      Validation.with(nameField)
        .regex("^\\w{2,}( \\w{2,})+$", "Informe nome e sobrenome")
        .required("Informe seu nome"),
      Validation.with(emailField)
        .required("Informe seu email")
        .email("Email inválido")
    };
  }

  @Override
  public void onBackPressed() {
    // Back always leads to the login screen instead of simply finishing this activity.
    Router.goTo(LoginActivity.class);
  }
}
