// Stands in for the report server: the roles of posts in departments.
package com.fr.fs.control;

import com.fr.fs.FSContext;
import com.fr.fs.base.entity.CompanyRole;
import com.fr.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class CompanyRoleControl extends RoleControl {
    private static final CompanyRoleControl INSTANCE = new CompanyRoleControl();
    private final List<CompanyRole> roles = new ArrayList<>();

    private CompanyRoleControl() {
        JSONArray data = loadRoles("companyRoles");
        for (int i = 0; i < data.length(); i++) {
            roles.add(new CompanyRole(data.getJSONObject(i).getLong("id"), data.getJSONObject(i).getLong("department"), data.getJSONObject(i).getLong("post")));
        }
    }

    public static CompanyRoleControl getInstance() {
        return INSTANCE;
    }

    /** The post id that stands for a whole department. */
    public long getPostAllID() {
        return -1L;
    }

    public synchronized List<CompanyRole> getAllCompanyRole() {
        return new ArrayList<>(roles);
    }

    /** The role of the post in the department, made when there is none; null for an unknown department. */
    public synchronized CompanyRole getOrCreateAllRole(long departmentId, long postId) {
        if (FSContext.find("departments", "id", departmentId) == null) {
            return null;
        }
        long lastId = 0;
        for (CompanyRole role : roles) {
            if (role.getDepartmentId() == departmentId && role.getPostId() == postId) {
                return role;
            }
            lastId = Math.max(lastId, role.getId());
        }
        CompanyRole role = new CompanyRole(lastId + 1, departmentId, postId);
        roles.add(role);
        return role;
    }
}
