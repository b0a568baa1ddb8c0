/*
 * Handles the fs_set_homepage_roles command, which either sets the system home page URL or changes
 * the home-page privileges of company and custom roles. After the module-privilege check, a
 * non-empty homepageURL is stored in the shared FSConfig and written through the current
 * environment. Otherwise the companyRole and customRole JSON arrays are decoded and passed to the
 * two per-role loops, and string2HomePageSet turns each entry's add and remove strings into
 * privilege sets. Custom roles with ids at or below -1000 are updated by role name through
 * TableDataCustomRoleDAO under the instance lock, and their cache entry is refreshed afterwards.
 * The reply is a JSON object holding a single success flag.
 */
package com.fr.fs.web.service;

import com.fr.base.BaseUtils;
import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.CompanyRole;
import com.fr.fs.base.entity.CustomRole;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.fs.cache.CustomRoleCache;
import com.fr.fs.control.CompanyRoleControl;
import com.fr.fs.control.CustomRoleControl;
import com.fr.fs.control.UserControl;
import com.fr.fs.control.dao.tabledata.TableDataCustomRoleDAO;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONArray;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerSetHomePageRolesAction extends ActionNoSessionCMD {
    public static final String ADD = "add";
    public static final String REMOVE = "remove";
    /**
     * Serializes the name-keyed DAO writes across concurrent requests on this action instance; it
     * is held only for the write, not for the cache refresh that follows.
     */
    private final Object lock = new Object();

    public FSManagerSetHomePageRolesAction() {
    }

    public String getCMD() {
        return "fs_set_homepage_roles";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 14L)) {
            throw new NoPrivilegeException();
        }
        String url = WebUtils.getHTTPRequestParameter(req, "homepageURL");
        boolean success = false;
        // A URL in the request takes precedence: when one is present the role arrays are never
        // read.
        if (!StringUtils.isEmpty(url)) {
            FSConfig.getInstance().getSystemAttr().setHomePageURL(url);
            success = FRContext.getCurrentEnv().writeResource(FSConfig.getInstance());
        } else {
            JSONArray companyRoleArr = (JSONArray) BaseUtils.jsonDecode(WebUtils.getHTTPRequestParameter(req, "companyRole"));
            JSONArray customRoleArr = (JSONArray) BaseUtils.jsonDecode(WebUtils.getHTTPRequestParameter(req, "customRole"));

            // Company roles are handled before custom roles, and an exception from either call
            // skips setting success, so the reply says false even when some roles were already
            // updated.
            try {
                this.addCompanyRolePrivilege(companyRoleArr);
                this.addCustomRolePrivilege(customRoleArr);
                success = true;
            } catch (Exception e) {
            }
        }

        JSONObject jo = new JSONObject();
        jo.put("success", success);
        PrintWriter out = WebUtils.createPrintWriter(res);
        out.write(jo.toString());
        out.flush();
        out.close();
    }

    /**
     * For each department entry, resolves the company role for the department and post pair, then
     * applies that entry's add and remove sets in one update call.
     */
    private void addCompanyRolePrivilege(JSONArray jArr) throws Exception {
        int size = jArr.length();

        for (int i = 0; i < size; ++i) {
            JSONObject dept = jArr.getJSONObject(i);
            long deptId = dept.getLong("departmentId");
            // Falls back to the post id from getPostAllID when the entry has no postId key, so
            // {"departmentId":5} targets department 5 with that post.
            long postId = CompanyRoleControl.getInstance().getPostAllID();
            if (dept.has("postId")) {
                postId = dept.getLong("postId");
            }

            JSONObject homepages = dept.getJSONObject("homepages");
            Set<RoleHomePagePrivilege> addPrivilegesSet = string2HomePageSet(homepages.getString("add"));
            Set<RoleHomePagePrivilege> removePrivilegesSet = string2HomePageSet(homepages.getString("remove"));
            CompanyRole role = CompanyRoleControl.getInstance().getOrCreateAllRole(deptId, postId);
            // An entry whose role cannot be resolved is skipped rather than failing the whole
            // batch.
            if (role == null) {
                continue;
            }
            CompanyRoleControl.getInstance().updateHomePagePrivileges(role.getId(), addPrivilegesSet, removePrivilegesSet);
        }

    }

    /**
     * The add and remove sets are parsed before the role is looked up, so a malformed homepages
     * object aborts the loop before that entry changes anything.
     */
    private void addCustomRolePrivilege(JSONArray jArr) throws Exception {
        int size = jArr.length();

        for (int i = 0; i < size; ++i) {
            JSONObject custom = jArr.getJSONObject(i);
            JSONObject homepages = custom.getJSONObject("homepages");
            Set<RoleHomePagePrivilege> addPrivilegesSet = string2HomePageSet(homepages.getString("add"));
            Set<RoleHomePagePrivilege> removePrivilegesSet = string2HomePageSet(homepages.getString("remove"));
            long roleId = custom.getLong("roleId");
            // Ids at or below -1000, such as -1000 or -1005, take the name-keyed table-data path;
            // higher ids, such as 3, are updated through CustomRoleControl using the looked-up
            // role's id.
            if (roleId <= -1000L) {
                this.addSyncCustomRoleHomePagePrivilege(CustomRoleControl.getInstance().getCustomRole(roleId), addPrivilegesSet, removePrivilegesSet);
            } else {
                CustomRole customRole = CustomRoleControl.getInstance().getCustomRole(roleId);
                CustomRoleControl.getInstance().updateHomePagePrivileges(customRole.getId(), addPrivilegesSet, removePrivilegesSet);
            }
        }

    }

    /**
     * A role with an empty name is left unchanged, and its cache entry is not refreshed.
     */
    private void addSyncCustomRoleHomePagePrivilege(CustomRole role, Set<RoleHomePagePrivilege> addPrivilegesSet, Set<RoleHomePagePrivilege> removePrivilegesSet) throws Exception {
        String roleName = role.getRolename();
        if (!StringUtils.isEmpty(roleName)) {
            synchronized(this.lock) {
                // The DAO takes lists, so each set is copied into one; a null set becomes an empty
                // list.
                List<RoleHomePagePrivilege> adds = new ArrayList<>();
                if (addPrivilegesSet != null) {
                    adds.addAll(addPrivilegesSet);
                }

                List<RoleHomePagePrivilege> removes = new ArrayList<>();
                if (removePrivilegesSet != null) {
                    removes.addAll(removePrivilegesSet);
                }

                TableDataCustomRoleDAO.getInstance().updateHomePagePrivileges(roleName, adds, removes);
            }

            // After the write, the role's privileges are reloaded from the DAO into the cache; if
            // that reload throws, the whole custom role cache is reinitialised instead.
            try {
                CustomRoleCache.refreshHomePagePrivileges(role.getId(), TableDataCustomRoleDAO.getInstance().getHomePagePrivileges(roleName));
            } catch (Exception e) {
                CustomRoleCache.reInitCache();
            }

        }
    }

    /**
     * Parses a JSON array string such as [{"id":7,"view":1},{"id":9}] into the privileges (7, 1)
     * and (9, 0), because view defaults to 0; an empty array gives an empty set.
     */
    private static Set<RoleHomePagePrivilege> string2HomePageSet(String homepageString) throws JSONException {
        Set<RoleHomePagePrivilege> homePageSet = new HashSet<>();
        JSONArray homepageArr = (JSONArray) BaseUtils.jsonDecode(homepageString);
        int size = homepageArr.length();

        for (int i = 0; i < size; ++i) {
            JSONObject homepage = homepageArr.getJSONObject(i);
            long homepageId = homepage.getLong("id");
            long view = homepage.optLong("view", 0L);
            homePageSet.add(new RoleHomePagePrivilege(homepageId, view));
        }

        return homePageSet;
    }
}
