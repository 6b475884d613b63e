/*
 * Every check implements this: test a field, give a message, react to failure.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

public interface Rule {
    boolean isValid(EditText field);
    String getMessage();
    void onError();
}
