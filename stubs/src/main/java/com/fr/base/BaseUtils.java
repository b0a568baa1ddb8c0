// Stands in for the report server: decodes JSON text.
package com.fr.base;

import com.fr.json.JSONTokener;

public class BaseUtils {
    /** Gives a com.fr.json object or array, or a plain value, for the text. */
    public static Object jsonDecode(String text) {
        return new JSONTokener(text).nextValue();
    }
}
