// Stands in for the report server: parses JSON text into this package's objects and arrays.
package com.fr.json;

public class JSONTokener extends org.json.JSONTokener {
    public JSONTokener(String text) {
        super(text);
    }

    @Override
    public Object nextValue() {
        char c = nextClean();
        back();
        return c == '{' ? new JSONObject(this) : c == '[' ? new JSONArray(this) : super.nextValue();
    }
}
