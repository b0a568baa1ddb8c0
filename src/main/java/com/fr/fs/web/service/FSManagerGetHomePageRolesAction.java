/*
 * Answers the fs_get_homepage_roles command with a JSON array of the roles that carry a privilege
 * entry for a given home page. After checking that the caller holds module privilege 14, actionCMD
 * handles the id "0" on its own. For any other id it fetches the current user's department and
 * custom role entries once. It passes them to addCompanyRole and addCustomRole, which fill the
 * same output array. Both collectors run each role through hasDepOrCRolePrivilege before reading
 * its home page privileges, so only roles matching one of the caller's own entries can appear.
 */
package com.fr.fs.web.service;

import com.fr.data.dao.DAOBean;
import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.CompanyRole;
import com.fr.fs.base.entity.CustomRole;
import com.fr.fs.base.entity.RoleHomePagePrivilege;
import com.fr.fs.control.CompanyRoleControl;
import com.fr.fs.control.CustomRoleControl;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerGetHomePageRolesAction extends ActionNoSessionCMD{
    
	@Override
	public String getCMD() {
		return "fs_get_homepage_roles";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		// The privilege check comes before any parameter is read, so an unprivileged caller gets
		// NoPrivilegeException and no response body.
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 14L)) {
			throw new NoPrivilegeException();
		}
		
		String homepageId = WebUtils.getHTTPRequestParameter(req, "homepageId");
		// A missing or empty homepageId returns here before the writer is created, so nothing is
		// written to the response.
		if (StringUtils.isEmpty(homepageId)) {
			return;
		}
		
		JSONArray ja = new JSONArray();
		// For the id "0", no roles are looked up: the array holds a single object with only the
		// system home page URL.
		if (ComparatorUtils.equals(homepageId, String.valueOf(0L))) {
			JSONObject jo = new JSONObject();
			jo.put("homepageUrl", FSConfig.getInstance().getSystemAttr().getHomePageURL());
			ja.put(jo);
		} else {
			// This is fetched once and shared by both collectors, so every role check scans the
			// same list of the caller's entries.
			JSONArray currUserRoles = UserControl.getInstance().getAllDepAndCRoleInfo(currUserID);
			//遍历中心角色
			addCompanyRole(ja, homepageId, currUserRoles);
			//遍历自定义角色
			addCustomRole(ja, homepageId, currUserRoles);
		}
		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.print(ja);
		
		writer.flush();
		writer.close();
		
	}

	/**
	 * Appends one item for each matching home page privilege of each company role that passes the
	 * filter. A role with several privileges for the same home page yields several items.
	 */
	private void addCompanyRole(JSONArray ja, String homepageId, JSONArray currUserRoles) throws Exception {
		List<CompanyRole> companyRoles = CompanyRoleControl.getInstance().getAllCompanyRole();
		for (CompanyRole companyRole : companyRoles) {
			if (!hasDepOrCRolePrivilege(companyRole, currUserRoles)) {
				continue;
			}
			List<RoleHomePagePrivilege> homepagePrivileges = CompanyRoleControl.getInstance().getAllHomePagePrivileges(companyRole.getId());
			for (RoleHomePagePrivilege homepagePrivilege : homepagePrivileges) {
				if (ComparatorUtils.equals(homepageId, homepagePrivilege.getHomePageId())) {
					JSONObject item = new JSONObject();
					item.put("view", homepagePrivilege.getView());
					item.put("departmentId", companyRole.getDepartmentId());
					item.put("postId", companyRole.getPostId());
					// This joins two strings rather than adding numbers: postId 7 gives "100867".
					item.put("id", "10086" + companyRole.getPostId());
					ja.put(item);
				}
			}
		}
	}

	private void addCustomRole(JSONArray ja, String homepageId, JSONArray currUserRoles) throws Exception {
		List<CustomRole> customRoles = CustomRoleControl.getInstance().getAllCustomRole();
		for (CustomRole customRole : customRoles) {
			if (!hasDepOrCRolePrivilege(customRole, currUserRoles)) {
				continue;
			}
			List<RoleHomePagePrivilege> homepagePrivileges = CustomRoleControl.getInstance().getAllHomePagePrivileges(customRole.getId());
			for (RoleHomePagePrivilege homepagePrivilege : homepagePrivileges) {
				if (ComparatorUtils.equals(homepageId, homepagePrivilege.getHomePageId())) {
					JSONObject item = new JSONObject();
					item.put("view", homepagePrivilege.getView());
					// Custom role items carry only view and the role id, with no department or
					// post fields.
					item.put("id", customRole.getId());
					ja.put(item);
				}
			}
		}
	}

	/**
	 * Returns true at the first matching entry in the caller's list. Entries without an id are
	 * skipped. An entry with departmentid matches a CompanyRole on department id alone. Any other
	 * entry matches a CustomRole by its text against the role name. An entry of one kind never
	 * matches a bean of the other kind, and an empty list gives false.
	 */
	private boolean hasDepOrCRolePrivilege(DAOBean daoBean, JSONArray currUserRoles) throws Exception {
		for (int i = 0, len = currUserRoles.length(); i < len; ++i) {
			JSONObject jo = currUserRoles.getJSONObject(i);
			if (!jo.has("id")) {
				continue;
			}
			if (jo.has("departmentid")) { //中心角色
				long departmentId = jo.getLong("departmentid");
				if (daoBean instanceof CompanyRole) {
					if (departmentId == ((CompanyRole)daoBean).getDepartmentId()) {
						return true;
					}
				}
			} else {
				// A missing text falls back to the empty string before the name comparison.
				String roleName = jo.optString("text", "");
				if (daoBean instanceof CustomRole) {
					if (ComparatorUtils.equals(roleName, ((CustomRole)daoBean).getRolename())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
}
