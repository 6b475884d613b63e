/*
 * Checks a field's text against a fixed phone pattern.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class PhoneRule implements Rule {
    @Override
    public boolean isValid(EditText field) {
        // The whole text must fit, so "(11) 912345678" passes, while a first digit below 6 fails.
        return field.getText().toString().matches(
                "^\\(\\d{2}\\) [6789]\\d{7,8}$");
    }

    @Override
    public String getMessage() {
        return "Telefone inválido";
    }

    @Override
    public void onError() {

    }
}
