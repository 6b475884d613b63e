/*
 * Builds a list of rules for one EditText and runs them from a ValidationContext. Each fluent
 * method appends a rule and returns the same instance, so rules run in the order they were
 * chained. The static passes method walks every group and every rule, and it marks each failure on
 * the field or hands it to the rule.
 */
package cc.brilavel.silvertape.validator;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class Validation {
    private EditText field;
    private List<Rule> rules;

    private Validation(EditText field) {
        this.field = field;
        this.rules = new ArrayList<>();
    }

    public static Validation with(Rule customRule) {
        // No field is stored, so this rule's isValid later receives null, and its failure goes to
        // onError.
        Validation validation = new Validation(null);
        validation.rules.add(customRule);
        return validation;
    }

    public static Validation with(EditText field) {
        return new Validation(field);
    }

    public Validation regex(String pattern, String message) {
        rules.add(new RegexRule(pattern, message));
        return this;
    }

    public Validation minLength(int length, String message) {
        rules.add(new MinLengthRule(length, message));
        return this;
    }

    public Validation maxLength(int length, String message) {
        rules.add(new MaxLengthRule(length, message));
        return this;
    }

    public Validation required(String message) {
        rules.add(new RequiredRule(message));
        return this;
    }

    public Validation cpf() {
        rules.add(new CpfRule());
        return this;
    }

    public Validation phone() {
        rules.add(new PhoneRule());
        return this;
    }

    public Validation email(String message) {
        rules.add(new EmailRule(message));
        return this;
    }

    public static boolean passes(ValidationContext context) {
        Validation[] validations = context.getValidations();
        boolean passes = true;
        // There is no early exit, so every rule runs even after a failure. When several rules fail
        // on one field, the message from the last setError call is the one shown. An empty array
        // returns true.
        for (Validation validation : validations) {
            for (Rule rule : validation.rules) {
                if (rule.isValid(validation.field)) continue;
                passes = false;
                // Field-bound rules show their message on the field; custom rules handle the failure themselves
                if (validation.field != null) {
                    validation.field.setError(rule.getMessage());
                } else {
                    rule.onError();
                }
            }
        }
        return passes;
    }
}
