// Stands in for the report server: the custom roles; sync roles (id <= -1000) keep their privileges in the cache.
package com.fr.fs.control;

import com.fr.fs.base.entity.CustomRole;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.fs.cache.CustomRoleCache;
import com.fr.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class CustomRoleControl extends RoleControl {
    private static final CustomRoleControl INSTANCE = new CustomRoleControl();
    private final List<CustomRole> roles = new ArrayList<>();

    private CustomRoleControl() {
        JSONArray data = loadRoles("customRoles");
        for (int i = 0; i < data.length(); i++) {
            roles.add(new CustomRole(data.getJSONObject(i).getLong("id"), data.getJSONObject(i).getString("name")));
        }
    }

    public static CustomRoleControl getInstance() {
        return INSTANCE;
    }

    public List<CustomRole> getAllCustomRole() {
        return roles;
    }

    public CustomRole getCustomRole(long id) {
        for (CustomRole role : roles) {
            if (role.getId() == id) {
                return role;
            }
        }
        return null;
    }

    @Override
    public List<RoleHomePagePrivilege> getAllHomePagePrivileges(long roleId) {
        return roleId <= -1000L ? CustomRoleCache.getHomePagePrivileges(roleId) : super.getAllHomePagePrivileges(roleId);
    }
}
