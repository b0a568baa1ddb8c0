// Stands in for the report server: the synced table that holds sync roles' home page privileges by role name.
package com.fr.fs.control.dao.tabledata;

import com.fr.fs.base.entity.RoleHomePagePrivilege;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableDataCustomRoleDAO {
    private static final TableDataCustomRoleDAO INSTANCE = new TableDataCustomRoleDAO();
    /**
     * Privileges live only in this map, so they are lost on restart, whereas the report server
     * keeps them in its synced table.
     */
    private final Map<String, Set<RoleHomePagePrivilege>> privileges = new HashMap<>();

    public static TableDataCustomRoleDAO getInstance() {
        return INSTANCE;
    }

    public synchronized void updateHomePagePrivileges(String roleName, List<RoleHomePagePrivilege> adds, List<RoleHomePagePrivilege> removes) {
        Set<RoleHomePagePrivilege> held = privileges.computeIfAbsent(roleName, name -> new LinkedHashSet<>());
        held.addAll(adds);
        held.removeAll(removes);
    }

    public synchronized List<RoleHomePagePrivilege> getHomePagePrivileges(String roleName) {
        return new ArrayList<>(privileges.getOrDefault(roleName, Collections.emptySet()));
    }
}
