package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public class MaxLengthRule implements Rule {
    private int length;
    public MaxLengthRule(int length) {
        this.length = length;
    }

    @Override
    public boolean isValid(EditText field) {
        // The bound is inclusive. With length 10, a 10-character entry passes and an 11-character
        // one fails.
        return field.getText().toString().length() <= length;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public void onError() {

    }
}
