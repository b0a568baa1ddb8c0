/*
 * Serves the platform's main entry page for op=fs. process initialises shared data, syncs the user
 * id and removes originalURL from the session, then lets a privilege vote decide: a denied vote
 * runs its own action unless the request authenticates as root, and otherwise init renders the
 * page. init disables caching and builds the template parameters from FSConfig for the current
 * user. It then adds the home page URL, the theme tags and a platform flag before writing out the
 * template chosen by searchTemplatePath.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.FSContext;
import com.fr.fs.FSRegisterForBI;
import com.fr.fs.FSTheme;
import com.fr.fs.basic.Theme;
import com.fr.fs.control.UserControl;
import com.fr.privilege.Authentication;
import com.fr.privilege.authentication.AuthenticationFactory;
import com.fr.privilege.base.PrivilegeVote;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;

import java.util.Calendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSOpenEntryService extends AbstractFSAuthService {
    /**
     * Used as the Expires date header; a negative millisecond value lies before the epoch, so the
     * response is already expired.
     */
    private int expires = -10;

    public FSOpenEntryService() {
    }

    public String actionOP() {
        return "fs";
    }

    public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
        FSContext.initData();
        this.syncUserID(req);
        // getSession(true) creates a session when none exists, so the removal always has a session
        // to act on.
        req.getSession(true).removeAttribute("originalURL");
        PrivilegeVote fsVote = this.getFSVote(req, res);
        Authentication userAuth = AuthenticationFactory.exAuth4CommonAccess(req);
        // A root user reaches init even when the vote denies access, and a null authentication
        // counts as non-root.
        if (!fsVote.isPermitted() && (userAuth == null || !userAuth.isRoot())) {
            fsVote.action(req, res);
        } else {
            this.init(req, res);
        }

    }

    protected void init(HttpServletRequest req, HttpServletResponse res) throws Exception {
        res.setHeader("Pragma", "No-cache");
        res.setHeader("Cache-Control", "no-cache, no-store");
        res.setDateHeader("Expires", this.expires);
        String userShowName = this.getUserShowName(req);
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        Map paraMap = FSConfig.getInstance().getFSParaMap(userShowName, currentUserID);
        paraMap.put("homePageUrl", UserControl.getInstance().getHomePageURL(currentUserID, false, this.getCheckTimestamp(req)));
        paraMap.put("ThemeSrc", this.loadFSTheme(req));
        paraMap.put("isPlatForm", !FSRegisterForBI.isSupportFS());
        WebUtils.writeOutTemplate(this.searchTemplatePath(req), res, paraMap);
    }

    /**
     * For a custom theme with both paths set, this returns a script tag followed by a stylesheet
     * link, each pointing at servletURL?op=resource&resource=<path>. loadThemeByName runs before
     * the paths are read. A built-in theme, or empty paths, give an empty string.
     */
    private String loadFSTheme(HttpServletRequest req) {
        String css = "";
        Theme theme = FSConfig.getInstance().getTheme();
        if (theme.isCustom()) {
            FSTheme.getInstance().loadThemeByName(theme);
            String javaScriptPath = theme.getJavaScriptPath();
            String stylePath = theme.getStylePath();
            String servletURL = WebUtils.createServletURL(req);
            if (StringUtils.isNotEmpty(javaScriptPath)) {
                css = css + "<script type=\"text/javascript\" src=\"" + servletURL + "?op=resource&resource=" + javaScriptPath + "\"></script>";
            }

            if (StringUtils.isNotEmpty(stylePath)) {
                css = css + "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + servletURL + "?op=resource&resource=" + stylePath + "\"/>";
            }
        }

        return css;
    }

    protected String searchTemplatePath(HttpServletRequest req) {
        // Only the exact value debug=true selects the debug template.
        return "true".equals(WebUtils.getHTTPRequestParameter(req, "debug")) ? "/com/fr/fs/web/frame/fs_debug.html" : "/com/fr/fs/web/frame/fs.html";
    }

    /**
     * Returns the current time's toString, or an empty string when notchecked parses as true; init
     * passes this to getHomePageURL.
     */
    protected String getCheckTimestamp(HttpServletRequest req) {
        String checkTimestamp = Calendar.getInstance().getTime().toString();
        if (Boolean.parseBoolean(WebUtils.getHTTPRequestParameter(req, "notchecked"))) {
            checkTimestamp = "";
        }

        return checkTimestamp;
    }
}
