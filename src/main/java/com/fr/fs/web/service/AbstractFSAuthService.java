package com.fr.fs.web.service;

import com.fr.fs.control.UserControl;
import com.fr.json.JSONObject;
import com.fr.privilege.base.PrivilegeVote;
import com.fr.web.core.Service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the platform's page services: keeps the signed-in user's id in the session and votes on
 * access.
 */
public abstract class AbstractFSAuthService implements Service {
    private static final String USER_ID = "fs_user_id";

    protected void syncUserID(HttpServletRequest req) {
        req.getSession(true).setAttribute(USER_ID, ServiceUtils.getCurrentUserID(req));
    }

    /**
     * Permits a known signed-in user; the denied vote answers with the sign-in challenge.
     */
    protected PrivilegeVote getFSVote(HttpServletRequest req, HttpServletResponse res) {
        return UserControl.getInstance().getUser(ServiceUtils.getCurrentUserID(req)) == null ? PrivilegeVote.DENY : PrivilegeVote.ALLOW;
    }

    /**
     * The display name of the user that syncUserID put in the session.
     */
    protected String getUserShowName(HttpServletRequest req) {
        JSONObject user = UserControl.getInstance().getUser((Long) req.getSession(true).getAttribute(USER_ID));
        return user == null ? "" : user.optString("showName");
    }
}
