// Stands in for the report server: comparisons that take a number and its text as equal.
package com.fr.general;

public class ComparatorUtils {
    public static boolean equals(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equals(b) || (a instanceof Number || b instanceof Number) && a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
