package com.fr.fs.web.service;

import com.fr.fs.control.UserControl;
import com.fr.json.JSONObject;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;

import javax.servlet.http.HttpServletRequest;

public class ServiceUtils {
    /**
     * Returns the id of the user signed in on the request, or -1, which no user has, when nobody
     * is.
     */
    public static long getCurrentUserID(HttpServletRequest req) {
        Authentication auth = AuthenticationFactory.exAuth4CommonAccess(req);
        JSONObject user = auth == null ? null : UserControl.getInstance().getUser(auth.getUsername());
        return user == null ? -1L : user.getLong("id");
    }
}
