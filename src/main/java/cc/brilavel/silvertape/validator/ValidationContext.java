/*
 * Supplies the Validation groups that Validation.passes runs, in array order.
 */
package cc.brilavel.silvertape.validator;

public interface ValidationContext {
    Validation[] getValidations();
}
