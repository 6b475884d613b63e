/*
 * Turns seconds, minutes or days into milliseconds; the 1000L factor makes each product a long, so
 * days(30) gives 2592000000 without int overflow.
 */
package cc.brilavel.silvertape;

/**
 * Durations in milliseconds, for example minutes(2) gives 120000.
 */
public class Period {
    public static long seconds(int seconds) {
        return 1000L * seconds;
    }

    public static long minutes(int minutes) {
        return 1000L * 60 * minutes;
    }

    public static long days(int days) {
        return 1000L * 60 * 60 * 24 * days;
    }
}
