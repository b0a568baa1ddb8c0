// Stands in for the report server: the env's users, their module privileges, roles and home page.
package com.fr.fs.control;

import com.fr.fs.FSConfig;
import com.fr.fs.FSContext;
import com.fr.fs.base.entity.CompanyRole;
import com.fr.fs.base.entity.HomePage;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserControl {
    private static final UserControl INSTANCE = new UserControl();

    public static UserControl getInstance() {
        return INSTANCE;
    }

    public long getSuperManagerID() {
        return FSContext.getData().getLong("superManager");
    }

    public JSONObject getUser(long id) {
        return FSContext.find("users", "id", id);
    }

    public JSONObject getUser(String name) {
        return FSContext.find("users", "name", name);
    }

    /** The super manager has every module, others those the data file gives them. */
    public boolean hasModulePrivilege(long userId, long module) {
        JSONObject user = getUser(userId);
        return userId == getSuperManagerID() || user != null && user.getJSONArray("modules").toList().contains((int) module);
    }

    /** One entry per post of the user ("id" post, "departmentid", "text"), one per custom role ("id", "text" name). */
    public JSONArray getAllDepAndCRoleInfo(long userId) {
        JSONArray roles = new JSONArray();
        JSONObject user = getUser(userId);
        if (user == null) {
            return roles;
        }
        JSONArray posts = user.getJSONArray("posts");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            String text = FSContext.find("departments", "id", post.get("department")).getString("name") + "/" + FSContext.find("posts", "id", post.get("post")).getString("name");
            roles.put(new JSONObject().put("id", post.getLong("post")).put("departmentid", post.getLong("department")).put("text", text));
        }
        JSONArray customRoles = user.getJSONArray("roles");
        for (int i = 0; i < customRoles.length(); i++) {
            roles.put(new JSONObject().put("id", customRoles.getLong(i)).put("text", CustomRoleControl.getInstance().getCustomRole(customRoles.getLong(i)).getRolename()));
        }
        return roles;
    }

    /** The URL of the first home page that one of the user's roles holds a privilege on, else the system one. */
    public String getHomePageURL(long userId, boolean checked, String timestamp) {
        List<RoleHomePagePrivilege> privileges = new ArrayList<>();
        JSONArray roles = getAllDepAndCRoleInfo(userId);
        CompanyRoleControl companyRoles = CompanyRoleControl.getInstance();
        for (int i = 0; i < roles.length(); i++) {
            JSONObject role = roles.getJSONObject(i);
            if (!role.has("departmentid")) {
                privileges.addAll(CustomRoleControl.getInstance().getAllHomePagePrivileges(role.getLong("id")));
                continue;
            }
            for (CompanyRole companyRole : companyRoles.getAllCompanyRole()) {
                if (companyRole.getDepartmentId() == role.getLong("departmentid")
                        && (companyRole.getPostId() == role.getLong("id") || companyRole.getPostId() == companyRoles.getPostAllID())) {
                    privileges.addAll(companyRoles.getAllHomePagePrivileges(companyRole.getId()));
                }
            }
        }
        for (RoleHomePagePrivilege privilege : privileges) {
            HomePage page = HomePageControl.getInstance().getHomePage(privilege.getHomePageId());
            if (page != null) {
                return page.getUrl();
            }
        }
        return FSConfig.getInstance().getSystemAttr().getHomePageURL();
    }
}
