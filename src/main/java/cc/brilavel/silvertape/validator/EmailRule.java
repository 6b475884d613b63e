package cc.brilavel.silvertape.validator;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks format only; getMessage returns the constructor's message unchanged, and onError does
 * nothing.
 */
public class EmailRule implements Rule {
    private String message;

    public EmailRule(String message) {
        this.message = message;
    }

    @Override
    public boolean isValid(EditText field) {
        // The whole text must be an address, with no trimming, e.g. "ana@mail.com".
        return Patterns.EMAIL_ADDRESS.matcher(field.getText().toString()).matches();
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError() {

    }
}
