/*
 * Handles auth_addloginuser, which lets only the super manager grant a user web (fs) or mobile
 * login. The type parameter maps to a bit flag and to a per-type limit check. When the limit is
 * not reached, the flag is OR-ed into an existing login user, or a new one is created. The reply
 * is {"success": ...}.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.LoginUser;
import com.fr.fs.control.LoginUserControl;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSSetAuthAddLoginUserAction extends ActionNoSessionCMD {

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long userID = ServiceUtils.getCurrentUserID(req);
		if (userID != UserControl.getInstance().getSuperManagerID()) {
			throw new NoPrivilegeException();
		}
		String type = WebUtils.getHTTPRequestParameter(req, "type");
		// An unknown type gives config 0 and no limit, so an existing user is saved unchanged and
		// a new user is added with no login bits.
		int config = getLoginTypeConfig(type).intValue();
		boolean success = true;
		if (isLimitExceeded(type).booleanValue()) {
			success = false;
		} else {
			String username = WebUtils.getHTTPRequestParameter(req, "username");
			if (LoginUserControl.hasLoginUser(username)) {
				LoginUser loginUser = LoginUserControl.getLoginUser(username);
				// OR keeps the bits already set: a web user with type 1 who is granted mobile
				// becomes 3.
				loginUser.setLoginType(loginUser.getLoginType() | config);
				LoginUserControl.saveOrUpdateLoginUser(loginUser);
			} else {
				LoginUserControl.addLoginUser(new LoginUser(username, config));
			}
		}
		PrintWriter writer = WebUtils.createPrintWriter(res);
		JSONObject jo = new JSONObject();
		jo.put("success", success);
		writer.print(jo);
		writer.flush();
		writer.close();
	}
	
	public String getCMD() {
        return "auth_addloginuser";
    }

	// login type bit flags: 1 for web, 2 for mobile
	private Integer getLoginTypeConfig(String type) {
		int config = 0;
		if (ComparatorUtils.equalsIgnoreCase(type, "fs")) {
			config = 1;
		} else if (ComparatorUtils.equalsIgnoreCase(type, "mobile")) {
			config = 2;
		}
		return Integer.valueOf(config);
	}
	
	/**
	 * The check counts the current users of that type before looking at the username, so with a
	 * limit of 10 and 10 listed users the request fails even if this user already has that login
	 * type.
	 */
	private Boolean isLimitExceeded(String type) throws Exception {
		if (ComparatorUtils.equalsIgnoreCase(type, "fs")) {
			return LoginUserControl.getFSLoginUserList().size() >= FSConfig.getInstance().getUserLimit();
		} else if (ComparatorUtils.equalsIgnoreCase(type, "mobile")) {
			return LoginUserControl.getMobileLoginUserList().size() >= FSConfig.getInstance().getMobileUserAuthLimit();
		}
		return false;
	}
}
