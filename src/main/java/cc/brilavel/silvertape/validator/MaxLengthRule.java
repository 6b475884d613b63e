/*
 * Passes a field whose text has at most the configured number of UTF-16 chars, so with length 5
 * "abcde" passes and "abcdef" fails.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class MaxLengthRule implements Rule {
    private int length;
    private String message;

    public MaxLengthRule(int length, String message) {
        this.length = length;
        this.message = message;
    }

    @Override
    public boolean isValid(EditText field) {
        return field.getText().toString().length() <= length;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError() {

    }
}
