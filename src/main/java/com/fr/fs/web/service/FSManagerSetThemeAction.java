/*
 * Handles settheme, which stores a named theme, built-in or custom, in the shared FSConfig and
 * persists it once the module-privilege check passes. The reply is {"success": flag}, where flag
 * is the result of the resource write.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.basic.Theme;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONObject;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerSetThemeAction extends ActionNoSessionCMD {
    public FSManagerSetThemeAction() {
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 14L)) {
            throw new NoPrivilegeException();
        }
        String isCustom = WebUtils.getHTTPRequestParameter(req, "isCustom");
        String name = WebUtils.getHTTPRequestParameter(req, "name");
        PrintWriter writer = WebUtils.createPrintWriter(res);
        boolean flag = false;
        JSONObject jo = new JSONObject();
        // Both parameters must be non-empty, or nothing changes and false is returned. isCustom
        // counts as true only for the exact string "true", so "TRUE" or "yes" selects a built-in
        // theme.
        if (StringUtils.isNotEmpty(isCustom) && StringUtils.isNotEmpty(name)) {
            FSConfig.getInstance().setTheme(new Theme(name, "true".equals(isCustom)));
            flag = FRContext.getCurrentEnv().writeResource(FSConfig.getInstance());
        }

        jo.put("success", flag);
        writer.print(jo);
        writer.flush();
        writer.close();
    }

    public String getCMD() {
        return "settheme";
    }
}
