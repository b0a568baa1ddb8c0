// Stands in for the report server: the env's data file (users, roles, home pages, folders, data sets).
package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;

public class FSContext {
    private static JSONObject data;

    /** Loads the env's data file once. */
    public static synchronized void initData() throws IOException {
        if (data == null) {
            data = new JSONObject(Files.readString(FRContext.getCurrentEnv().getFile("data.json").toPath()));
        }
    }

    public static JSONObject getData() {
        return data;
    }

    /** The entry of the data file's array whose key holds the value, or null. */
    public static JSONObject find(String array, String key, Object value) {
        JSONArray entries = data.getJSONArray(array);
        for (int i = 0; i < entries.length(); i++) {
            if (ComparatorUtils.equals(entries.getJSONObject(i).opt(key), value)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }
}
