/*
 * Tests a field's text against a regular expression supplied by the caller and reports the
 * caller's message on failure.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class RegexRule implements Rule {
    private String pattern;
    private String message;

    public RegexRule(String pattern, String message) {
        this.pattern = pattern;
        this.message = message;
    }

    @Override
    public boolean isValid(EditText field) {
        // String.matches must cover the whole text, so pattern "\\d+" rejects "12a".
        return field.getText().toString().matches(pattern);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void onError() {

    }
}
