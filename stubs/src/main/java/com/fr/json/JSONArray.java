// Stands in for the report server: its JSON array, handed on to org.json.
package com.fr.json;

public class JSONArray extends org.json.JSONArray {
    public JSONArray() {
    }

    JSONArray(JSONTokener tokener) {
        super(tokener);
    }

    @Override
    public JSONObject getJSONObject(int index) {
        return (JSONObject) super.getJSONObject(index);
    }
}
