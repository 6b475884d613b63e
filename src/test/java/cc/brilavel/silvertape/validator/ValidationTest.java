/*
 * Checks the form rules the app declares against sample inputs and their expected per-field error
 * messages. Each test builds a form's rules over fresh EditText fields, runs them through
 * Validation.passes, and reads back each field's error with errors. Every call also asserts that
 * passes is true exactly when no field shows an error.
 */
package cc.brilavel.silvertape.validator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules as the app's forms declare them in getValidations and run them with Validation.passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidationTest {
    /**
     * The two inputs each test expects to pass. They are reused so that a test can vary one field
     * and still expect the other field's error to be null.
     */
    private static final String CPF = "284.617.935-28", PHONE = "(11) 987654321";

    /**
     * A form's rules over its fields.
     */
    private interface Form {
        /**
         * The fields come from errors, one per text and in the same order. So fields[0] holds the
         * first text passed.
         */
        Validation[] rules(EditText[] fields);
    }

    private static final Form LOGIN = new Form() {
        public Validation[] rules(EditText[] fields) {
            return new Validation[] {
                    Validation.with(fields[0]).required("Informe o CPF").cpf(),
                    Validation.with(fields[1]).required("Informe seu telefone").phone()
            };
        }
    };

    private static final Form SIGN_UP = new Form() {
        public Validation[] rules(EditText[] fields) {
            return new Validation[] {
                    Validation.with(fields[0]).regex("^\\w{2,}( \\w{2,})+$", "Informe nome e sobrenome").required("Informe seu nome"),
                    Validation.with(fields[1]).required("Informe seu email").email("Email inválido")
            };
        }
    };

    private static final Form OCCURRENCE = new Form() {
        public Validation[] rules(EditText[] fields) {
            return new Validation[] {
                    Validation.with(fields[0]).required("Informe o assunto").minLength(5, "Seja mais específico")
            };
        }
    };

    @Test
    public void loginChecksCpfDigitsAndPhone() {
        assertArrayEquals(new String[] {null, null}, errors(LOGIN, CPF, PHONE));
        // Shows that bare CPF digits pass without the dots and dash. A phone number with eight
        // digits after the area code is also accepted.
        assertArrayEquals(new String[] {null, null}, errors(LOGIN, "28461793528", "(21) 68765432"));
        // First check digit wrong, second wrong, one repeated digit (its check digits add up), short.
        for (String cpf : new String[] {"284.617.935-38", "284.617.935-29", "111.111.111-11", "284.617.935-2"}) {
            // The failing input is given as the assertion message, so a failure names which sample
            // broke.
            assertArrayEquals(cpf, new String[] {"CPF inválido", null}, errors(LOGIN, cpf, PHONE));
        }
        for (String phone : new String[] {"(11) 587654321", "(11) 9876543", "11 987654321"}) {
            assertArrayEquals(phone, new String[] {null, "Telefone inválido"}, errors(LOGIN, CPF, phone));
        }
    }

    @Test
    public void signUpChecksNameRequiredAndEmail() {
        assertArrayEquals(new String[] {null, null}, errors(SIGN_UP, "Ana Li", "ana@mail.com"));
        // The whole text must be an address.
        for (String email : new String[] {"ana@mail", "ana,li@mail.com"}) {
            assertArrayEquals(email, new String[] {null, "Email inválido"}, errors(SIGN_UP, "Ana Li", email));
        }
        // "Ana" has no second word, so the regex fails while required passes.
        assertArrayEquals(new String[] {"Informe nome e sobrenome", null}, errors(SIGN_UP, "Ana", "ana@mail.com"));
        // Every rule runs and the last failure's message is the one shown.
        assertArrayEquals(new String[] {"Informe seu nome", "Email inválido"}, errors(SIGN_UP, "", ""));
    }

    @Test
    public void occurrenceSubjectNeedsMinimumLength() {
        assertArrayEquals(new String[] {null}, errors(OCCURRENCE, "Pneus"));
        // minLength(5) accepts the five-letter "Pneus" and rejects the four-letter "Pneu".
        assertArrayEquals(new String[] {"Seja mais específico"}, errors(OCCURRENCE, "Pneu"));
    }

    @Test
    public void maxLengthShowsItsOwnMessage() {
        Form limited = new Form() {
            public Validation[] rules(EditText[] fields) {
                return new Validation[] {Validation.with(fields[0]).maxLength(7, "No máximo 7 caracteres")};
            }
        };
        assertArrayEquals(new String[] {null}, errors(limited, "ABC1D23"));
        // maxLength(7) accepts the seven-character "ABC1D23" and rejects the eight-character
        // "ABC1D234".
        assertArrayEquals(new String[] {"No máximo 7 caracteres"}, errors(limited, "ABC1D234"));
    }

    /**
     * Runs the form's rules on fields holding the texts, and gives each field's error, all null
     * exactly when Validation.passes says the form passes.
     */
    private static String[] errors(final Form form, String... texts) {
        final EditText[] fields = new EditText[texts.length];
        for (int i = 0; i < texts.length; i++) {
            // The EditText needs an Android context. That is why the class runs under
            // RobolectricTestRunner and takes the context from its application.
            fields[i] = new EditText(RuntimeEnvironment.getApplication());
            fields[i].setText(texts[i]);
        }
        // getValidations builds the rules over the fields already filled above. Validation.passes
        // is expected to set each field's error.
        boolean passes = Validation.passes(new ValidationContext() {
            public Validation[] getValidations() {
                return form.rules(fields);
            }
        });

        String[] errors = new String[texts.length];
        boolean none = true;
        for (int i = 0; i < texts.length; i++) {
            CharSequence error = fields[i].getError();
            // The error is converted to a String so assertArrayEquals compares the text.
            errors[i] = error == null ? null : error.toString();
            // none stays true only if every field's error is null. An empty form leaves it true.
            none &= error == null;
        }
        assertEquals(none, passes);
        return errors;
    }
}
