/*
 * Adds input masks to Android EditText fields through text watchers. The currency mask keeps only
 * the digits and shows them as a pt-BR currency amount in cents, using a flag to guard against its
 * own setText calls. The pattern mask rebuilds the text from a template on each change, either
 * left to right or, in reverse mode, from the right end. It writes the result back with the cursor
 * at the end, and after every change it switches the keyboard to suit the next placeholder.
 */
package cc.brilavel.silvertape;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;
import java.util.Locale;

public class Mask {
    /**
     * Treats all typed digits as an amount in cents: the digits of "R$ 1,234" become 1234 and are
     * shown as 12.34 in the pt-BR currency format, with the cursor moved to the end.
     */
    public static void currency(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new TextWatcher() {
            // Set before this listener calls setText, which fires onTextChanged again; that nested
            // call sees the flag, clears it and returns, so the formatting does not recurse.
            private boolean isUpdating = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (isUpdating) {
                    isUpdating = false;
                    return;
                }

                isUpdating = true;

                String str = charSequence.toString().replaceAll("[^0-9]", "");
                // Drops leading zeros, so a field that holds only zeros becomes empty; parseDouble
                // then throws NumberFormatException and the text is left untouched.
                str = str.replaceAll("^0*", "");

                try {
                    final double val = Double.parseDouble(str);
                    if (val == 0) {
                        editText.setText("");
                    } else {
                        final NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("pt","BR"));
                        // Dividing by 100 turns the last two digits typed into the cents.
                        editText.setText(nf.format(val / 100));
                        editText.setSelection(editText.getText().length());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // No setText follows, so the flag is reset here for the next typed digit.
                    isUpdating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public static void pattern(EditText editText, String mask) {
        pattern(editText, mask, false);
    }

    public static void pattern(EditText editText, String mask, boolean reverse) {
        editText.addTextChangedListener(new MaskTextWatcher(editText, mask, reverse));
    }

    /**
     * In the mask, '#' stands for an ASCII digit, '@' for an ASCII letter and '*' for either, and
     * any other mask character is copied as a literal; input characters that do not fit the
     * current placeholder are skipped.
     */
    static class MaskTextWatcher implements TextWatcher {
        private final EditText editText;
        private final String mask;
        /**
         * When set, the mask is filled from its right end, and the text is re-masked on deletions
         * too.
         */
        private boolean reverse;

        public MaskTextWatcher(EditText editText, String mask, boolean reverse) {
            this.editText = editText;
            this.mask = mask;
            this.reverse = reverse;

            // Sets the keyboard for the first placeholder before anything is typed.
            adjustInputType();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence input, int start, int before, int count) {
            // Forward mode masks only insertions (count above zero); reverse mode re-masks on
            // every change, deletions included.
            if (count != 0 || reverse) {
                String masked;

                if (reverse) {
                    masked = getReverseMaskedString(input);
                } else {
                    masked = getMaskedString(input);
                }

                // Writes back only when the result differs and, in forward mode, only when the
                // text grew, so backspacing over a literal is not undone; the setText call
                // re-enters this method with the already masked text.
                if (input.length() > 0 && !masked.equals(input.toString()) && (count > before || reverse)) {
                    editText.setText(masked);
                    editText.setSelection(masked.length());
                }
            }
        }

        public void afterTextChanged(Editable s) {
            adjustInputType();
        }

        private String getReverseMaskedString(CharSequence input) {
            // Input longer than the mask is cut to the mask's length and returned without masking.
            if (input.length() > mask.length()) {
                return (input.subSequence(0, mask.length()) + "");
            }

            String masked = "";

            // Walks the mask and the input from their ends: with mask "#.###,##" and input "12345"
            // it takes 5 and 4, adds ',', then takes 3, 2 and 1, and stops at "123,45" because the
            // input ran out before the leading '.'.
            for (int maskIndex = mask.length() - 1, inputIndex = input.length() - 1; maskIndex >= 0 && inputIndex >= 0; maskIndex--) {
                char maskChar = mask.charAt(maskIndex);

                if (maskChar == '#') {
                    // Each placeholder consumes input backwards until a character fits; skipped
                    // characters are dropped, and if none fits nothing is added.
                    while (inputIndex >= 0) {
                        char inputChar = input.charAt(inputIndex--);
                        if (isDigit(inputChar)) {
                            masked = inputChar + masked;
                            break;
                        }
                    }
                } else if (maskChar == '@') {
                    while (inputIndex >= 0) {
                        char inputChar = input.charAt(inputIndex--);
                        if (isAlphabetic(inputChar)) {
                            masked = inputChar + masked;
                            break;
                        }
                    }
                } else if (maskChar == '*') {
                    while (inputIndex >= 0) {
                        char inputChar = input.charAt(inputIndex--);
                        if (isDigit(inputChar) || isAlphabetic(inputChar)) {
                            masked = inputChar + masked;
                            break;
                        }
                    }
                } else {
                    // A literal is added without consuming input, so a matching literal already in
                    // the input is skipped by the next placeholder's scan.
                    masked = maskChar + masked;
                }
            }

            return masked;
        }

        protected String getMaskedString(CharSequence input) {
            String masked = "";

            // Stops as soon as the input is used up: with mask "##-##", "12" stays "12" and the
            // '-' appears only when a third character arrives, while "1234" becomes "12-34".
            for (int maskIndex = 0, inputIndex = 0; maskIndex < mask.length() && inputIndex < input.length(); maskIndex++) {
                char maskChar = mask.charAt(maskIndex);

                if (maskChar == '#') {
                    while (inputIndex < input.length()) {
                        char inputChar = input.charAt(inputIndex++);
                        if (isDigit(inputChar)) {
                            masked += inputChar;
                            break;
                        }
                    }
                } else if (maskChar == '@') {
                    while (inputIndex < input.length()) {
                        char inputChar = input.charAt(inputIndex++);
                        if (isAlphabetic(inputChar)) {
                            masked += inputChar;
                            break;
                        }
                    }
                } else if (maskChar == '*') {
                    while (inputIndex < input.length()) {
                        char inputChar = input.charAt(inputIndex++);
                        if (isDigit(inputChar) || isAlphabetic(inputChar)) {
                            masked += inputChar;
                            break;
                        }
                    }
                } else {
                    masked += maskChar;
                }
            }

            return masked;
        }

        /**
         * Only ASCII letters count, so accented letters never fill '@' or '*'.
         */
        private boolean isAlphabetic(char inputChar) {
            return (inputChar >= 'A' && inputChar <= 'Z') || (inputChar >= 'a' && inputChar <= 'z');
        }

        private boolean isDigit(char inputChar) {
            return inputChar >= '0' && inputChar <= '9';
        }

        /**
         * Picks the keyboard from the first placeholder in the mask after the current text length:
         * with mask "###-@@" and text "123" it skips '-' and chooses a text keyboard for '@'.
         */
        private void adjustInputType() {
            try {
                String leftMask = mask.substring(editText.length());

                int i = 0;
                while (i < leftMask.length() && !"@*#".contains(leftMask.substring(i, i + 1))) {
                    ++i;
                }

                // If no placeholder remains, i equals the remaining length and charAt throws, as
                // substring does when the text is longer than the mask; the empty catch then
                // leaves the input type unchanged.
                switch (leftMask.charAt(i)) {
                    case '#':
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                    case '@':
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    // '*' only switches a number keyboard to text, never back, because it accepts
                    // letters too.
                    case '*':
                        if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER)
                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    default:
                }

            } catch (Exception e) {
            }
        }
    }
}
