/*
 * Formats an amount as currency in the device's default locale, building a new formatter on each
 * call.
 */
package cc.brilavel.silvertape;

import java.text.NumberFormat;

public class Currency {
    public static String format(double n) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        return formatter.format(n);
    }
}
