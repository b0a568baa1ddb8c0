// Stands in for the report server: the home page privileges that each role holds, by role id.
package com.fr.fs.control;

import com.fr.fs.FSContext;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoleControl {
    private final Map<Long, Set<RoleHomePagePrivilege>> privileges = new HashMap<>();

    /** Takes the privileges of the roles in the data file's array, and gives the array. */
    protected JSONArray loadRoles(String array) {
        JSONArray roles = FSContext.getData().getJSONArray(array);
        for (int i = 0; i < roles.length(); i++) {
            privileges.put(roles.getJSONObject(i).getLong("id"), RoleHomePagePrivilege.parse(roles.getJSONObject(i).getJSONArray("homepages")));
        }
        return roles;
    }

    public synchronized List<RoleHomePagePrivilege> getAllHomePagePrivileges(long roleId) {
        return new ArrayList<>(privileges.getOrDefault(roleId, Collections.emptySet()));
    }

    public synchronized void updateHomePagePrivileges(long roleId, Set<RoleHomePagePrivilege> add, Set<RoleHomePagePrivilege> remove) {
        Set<RoleHomePagePrivilege> held = privileges.computeIfAbsent(roleId, id -> new LinkedHashSet<>());
        held.addAll(add);
        held.removeAll(remove);
    }
}
