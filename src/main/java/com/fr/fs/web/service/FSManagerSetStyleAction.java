/*
 * Handles fs_set_style, which copies the portal's look from request parameters into the shared
 * FSConfig: login title, banner type and logo, background image or colour, colour scheme, custom
 * colours and folder icons. Every setter changes the in-memory config first, and the single
 * writeResource call at the end persists them all. Like the sibling actions, it checks the module
 * privilege before touching anything and writes no response.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.BannerType;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.stable.StringUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerSetStyleAction extends ActionNoSessionCMD {
    public FSManagerSetStyleAction() {
    }

    public String getCMD() {
        return "fs_set_style";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 14L)) {
            throw new NoPrivilegeException();
        }
        String loginTitle = WebUtils.getHTTPRequestParameter(req, "loginTitle");
        FSConfig.getInstance().getSystemAttr().setLoginTitle4FS(loginTitle);
        int logoIndex = WebUtils.getHTTPRequestIntParameter(req, "logoType");
        BannerType bt = BannerType.parse(logoIndex);
        FSConfig.getInstance().getSystemAttr().setBannerType(bt);
        // logoImgId is read only for banner types that report an image, and a blank value keeps
        // the current logo.
        if (bt.hasImage()) {
            String logoImgName = WebUtils.getHTTPRequestParameter(req, "logoImgId");
            if (StringUtils.isNotBlank(logoImgName)) {
                FSConfig.getInstance().getSystemAttr().setLogoImageID4FS(logoImgName);
            }
        }

        boolean isBackgroundImg = Boolean.parseBoolean(WebUtils.getHTTPRequestParameter(req, "isBackgroundImg"));
        FSConfig.getInstance().getSystemAttr().setIsBackgroundImg(isBackgroundImg);
        // The background image id is stored whenever it is non-blank, even when isBackgroundImg is
        // false, so the stored image is kept through colour mode.
        String bgImgName = WebUtils.getHTTPRequestParameter(req, "backgroundImg");
        if (StringUtils.isNotBlank(bgImgName)) {
            FSConfig.getInstance().getSystemAttr().setBgImageID4FS(bgImgName);
        }

        // The colour index is read only in colour mode; in image mode the earlier colour setting
        // stays.
        if (!isBackgroundImg) {
            int colorIndex = WebUtils.getHTTPRequestIntParameter(req, "backgroundColor");
            FSConfig.getInstance().getSystemAttr().setBackgroundColor(colorIndex);
        }

        // customBackgroundColor and folderIcons are applied with no blank check, while a blank
        // customColors keeps the stored value.
        String customColor = WebUtils.getHTTPRequestParameter(req, "customBackgroundColor");
        FSConfig.getInstance().getSystemAttr().setCustomBackgroundColor(customColor);
        int schemeIndex = WebUtils.getHTTPRequestIntParameter(req, "colorScheme");
        FSConfig.getInstance().getSystemStyle().setColorScheme(schemeIndex);
        String customColors = WebUtils.getHTTPRequestParameter(req, "customColors");
        if (StringUtils.isNotBlank(customColors)) {
            FSConfig.getInstance().getSystemStyle().setCustomColors(customColors);
        }

        String folderIcons = WebUtils.getHTTPRequestParameter(req, "folderIcons");
        FSConfig.getInstance().getSystemStyle().setFolderIconByString(folderIcons);
        FRContext.getCurrentEnv().writeResource(FSConfig.getInstance());
    }
}
