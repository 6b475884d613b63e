/*
 * Wraps a string with chainable URL decoding and null-or-empty checks. Static helpers turn objects
 * into strings with a fallback and uppercase a first character.
 */
package cc.brilavel.silvertape;

import java.net.URLDecoder;

public class S {
    public static String empty = "";
    private String s;

    /**
     * A null object becomes an empty string rather than "null".
     */
    public static String toString(Object o) {
        return toString(o,"");
    }

    public static String toString(Object o, String defaultValue) {
        return (o != null ? o.toString() : defaultValue);
    }

    public S(String s) {
        this.s = s;
    }

    public S urlDecode() {
        return urlDecode("UTF-8");
    }

    /**
     * Replaces the held string with its decoded form and returns this for chaining; URLDecoder
     * also turns '+' into a space. On any exception, such as an unknown encoding or a malformed %
     * escape, the previous value is kept.
     */
    public S urlDecode(String encoding) {
        try {
            s = URLDecoder.decode(s, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public boolean isNullOrEmpty() {
        return isNullOrEmpty(s);
    }

    @Override
    public String toString() {
        // Returns the held string as is, which may be null.
        return s;
    }

    public boolean isNotEmpty() {
        return !isNullOrEmpty();
    }

    /**
     * Behaves like StringUtils.pascalize, and an empty string likewise makes substring throw.
     */
    public static String pascalize(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }
}
