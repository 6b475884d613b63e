/*
 * Fails only on empty text: a field holding a single space has length 1 and passes.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class RequiredRule implements Rule {
    private String message;

    public RequiredRule(String message) {
        this.message = message;
    }

    @Override
    public boolean isValid(EditText field) {
        return field.getText().toString().length() > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError() {

    }
}
