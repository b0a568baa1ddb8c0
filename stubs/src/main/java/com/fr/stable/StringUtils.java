// Stands in for the report server: text checks.
package com.fr.stable;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.isBlank();
    }
}
