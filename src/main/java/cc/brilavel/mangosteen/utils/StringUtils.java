/*
 * Static string helpers: a null-or-empty test, uppercasing the first character, splitting on a
 * literal separator and joining with one.
 */
package cc.brilavel.mangosteen.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Uppercases only the first character, so "fooBar" becomes "FooBar"; an empty string makes
     * substring throw.
     */
    public static String pascalize(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * Splits on the separator as plain text, not a regular expression, and keeps empty pieces:
     * "a,,b," split on "," gives "a", "", "b" and "".
     */
    public static List<String> split(String input, String separator) {

        List<String> strings = new ArrayList<>();
        int offset = 0;

        while (true) {
            int index = input.indexOf(separator, offset);
            if (index == -1) {
                strings.add(input.substring(offset));
                break;
            } else {
                strings.add(input.substring(offset,index));
                offset = (index + separator.length());
            }
        }

        return strings;
    }

    public static String join(Collection<String> items, String separator) {
        StringBuilder builder = new StringBuilder();

        int i = 0;
        // The position is counted by hand because a Collection has no index, so the separator goes
        // only between items; an empty collection yields an empty string.
        int lastIndex = items.size() - 1;

        for (String item : items) {
            builder.append(item);

            if (i < lastIndex) {
                builder.append(separator);
            }

            i++;
        }

        return builder.toString();
    }
}
