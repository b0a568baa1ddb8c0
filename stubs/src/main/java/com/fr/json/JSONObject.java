// Stands in for the report server: its JSON object, handed on to org.json.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String text) {
        this(new JSONTokener(text));
    }

    JSONObject(JSONTokener tokener) {
        super(tokener);
    }

    @Override
    public JSONObject getJSONObject(String key) {
        return (JSONObject) super.getJSONObject(key);
    }

    @Override
    public JSONArray getJSONArray(String key) {
        return (JSONArray) super.getJSONArray(key);
    }
}
