// Stands in for the report server: a role's privilege on a home page; equal when both values are.
package com.fr.fs.base.entity;

import com.fr.json.JSONArray;

import java.util.LinkedHashSet;
import java.util.Set;

public record RoleHomePagePrivilege(long homePageId, long view) {
    /** Reads the data file's [{"id", "view"}]. */
    public static Set<RoleHomePagePrivilege> parse(JSONArray homepages) {
        Set<RoleHomePagePrivilege> privileges = new LinkedHashSet<>();
        for (int i = 0; i < homepages.length(); i++) {
            privileges.add(new RoleHomePagePrivilege(homepages.getJSONObject(i).getLong("id"), homepages.getJSONObject(i).optLong("view")));
        }
        return privileges;
    }

    public long getHomePageId() {
        return homePageId;
    }

    public long getView() {
        return view;
    }
}
