// Stands in for the report server: the sync roles' home page privileges, as last read from their table.
package com.fr.fs.cache;

import com.fr.fs.base.entity.CustomRole;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.fs.control.CustomRoleControl;
import com.fr.fs.control.dao.tabledata.TableDataCustomRoleDAO;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomRoleCache {
    private static final Map<Long, List<RoleHomePagePrivilege>> PRIVILEGES = new ConcurrentHashMap<>();

    public static void refreshHomePagePrivileges(long roleId, List<RoleHomePagePrivilege> privileges) {
        PRIVILEGES.put(roleId, privileges);
    }

    /** Reads every sync role's privileges from the table again. */
    public static void reInitCache() {
        PRIVILEGES.clear();
        for (CustomRole role : CustomRoleControl.getInstance().getAllCustomRole()) {
            if (role.getId() <= -1000L) {
                PRIVILEGES.put(role.getId(), TableDataCustomRoleDAO.getInstance().getHomePagePrivileges(role.getRolename()));
            }
        }
    }

    public static List<RoleHomePagePrivilege> getHomePagePrivileges(long roleId) {
        return PRIVILEGES.getOrDefault(roleId, Collections.emptyList());
    }
}
