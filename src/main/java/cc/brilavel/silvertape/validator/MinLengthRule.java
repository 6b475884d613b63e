/*
 * Passes a field whose text has at least the configured number of chars; length 0 accepts
 * everything, including an empty field.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class MinLengthRule implements Rule {
    private int length;
    private String message;

    public MinLengthRule(int length, String message) {
        this.length = length;
        this.message = message;
    }

    @Override
    public boolean isValid(EditText field) {
        return field.getText().toString().length() >= length;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError() {

    }
}
