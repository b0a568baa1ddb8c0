/*
 * Handles fs_set_login_page, switching the login page between an image and an external URL in the
 * shared FSConfig and then writing the config through the environment. It requires the same module
 * privilege as the other settings actions and sends no response body.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerSetLoginPageAction extends ActionNoSessionCMD {
    public FSManagerSetLoginPageAction() {
    }

    public String getCMD() {
        return "fs_set_login_page";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 14L)) {
            throw new NoPrivilegeException();
        }
        boolean isLoginImg = Boolean.parseBoolean(WebUtils.getHTTPRequestParameter(req, "isLoginImg"));
        FSConfig.getInstance().getSystemAttr().setIsLoginPageImg(isLoginImg);
        // In image mode the login URL is cleared, and a blank loginImgId keeps the image id
        // already stored.
        if (isLoginImg) {
            String imgName = WebUtils.getHTTPRequestParameter(req, "loginImgId");
            if (StringUtils.isNotBlank(imgName)) {
                FSConfig.getInstance().getSystemAttr().setLoginImageID4FS(imgName);
            }

            FSConfig.getInstance().getSystemAttr().setLoginUrl4FS("");
        } else {
            // Every isLoginImg value other than a case-insensitive "true" lands here, and loginUrl
            // is stored as given, with no blank check.
            String loginUrl = WebUtils.getHTTPRequestParameter(req, "loginUrl");
            FSConfig.getInstance().getSystemAttr().setLoginUrl4FS(loginUrl);
        }

        FRContext.getCurrentEnv().writeResource(FSConfig.getInstance());
    }
}
