/*
 * Accepts a field only when Person.isCpf approves its current text; failures show a fixed message
 * and onError does nothing.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

import cc.brilavel.silvertape.Person;

public class CpfRule implements Rule {
    @Override
    public boolean isValid(EditText field) {
        String text = field.getText().toString();
        return Person.isCpf(text);
    }

    @Override
    public String getMessage() {
        return "CPF inválido";
    }

    @Override
    public void onError() {

    }
}
