/*
 * Generic fallback that returns obj unless it is null, and whenNull otherwise.
 */
package cc.brilavel.silvertape;

public class NullSafety {
    public static <T> T ifNull(T obj, T whenNull) {
        return obj != null ? obj : whenNull;
    }
}
