// Stands in for the report server: a folder of the platform, with the custom roles that may see it.
package com.fr.fs.schedule.entry;

import com.fr.fs.control.UserControl;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderEntry {
    private final JSONObject entry;

    public FolderEntry(JSONObject entry) {
        this.entry = entry;
    }

    public long getId() {
        return entry.optLong("id");
    }

    public String getDisplayName() {
        return entry.optString("name");
    }

    /** The sub-folders that one of the user's roles may see; all of them for the super manager. */
    public FolderEntry[] getShowFolderEntrys(long userId) {
        JSONObject user = UserControl.getInstance().getUser(userId);
        JSONArray folders = entry.getJSONArray("folders");
        List<FolderEntry> shown = new ArrayList<>();
        for (int i = 0; i < folders.length(); i++) {
            if (userId == UserControl.getInstance().getSuperManagerID()
                    || user != null && !Collections.disjoint(folders.getJSONObject(i).getJSONArray("roles").toList(), user.getJSONArray("roles").toList())) {
                shown.add(new FolderEntry(folders.getJSONObject(i)));
            }
        }
        return shown.toArray(new FolderEntry[0]);
    }
}
