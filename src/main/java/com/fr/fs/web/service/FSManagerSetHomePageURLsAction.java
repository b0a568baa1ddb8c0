/*
 * Handles fs_set_homepage_url, which updates several home page URLs from one request once the
 * module-privilege check passes. The UrlList parameter is a JSON object that maps numeric ids to
 * URLs. Id 0 goes to the shared FSConfig and is written through the environment; any other id
 * updates that stored HomePage through HomePageControl. The reply is {"success": ...}.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.fs.FSConfig;
import com.fr.fs.base.entity.HomePage;
import com.fr.fs.control.HomePageControl;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSManagerSetHomePageURLsAction extends ActionNoSessionCMD {
    public FSManagerSetHomePageURLsAction() {
    }

    public String getCMD() {
        return "fs_set_homepage_url";
    }

    public void actionCMD(HttpServletRequest req, HttpServletResponse res) throws Exception {
        long currentUserID = ServiceUtils.getCurrentUserID(req);
        if (!UserControl.getInstance().hasModulePrivilege(currentUserID, 14L)) {
            throw new NoPrivilegeException();
        }
        String urlList = WebUtils.getHTTPRequestParameter(req, "UrlList");
        JSONObject jsonobj = new JSONObject();

        try {
            JSONObject urlobj = new JSONObject(urlList);
            Iterator<String> it = urlobj.keys();
            // rtv collects every save result with &=, and the loop stops at the first false, so
            // the entries iterated after a failed save stay unapplied while earlier ones are kept.
            boolean rtv = true;

            while (it.hasNext()) {
                String key = it.next();
                String url = urlobj.getString(key);
                long index = Long.parseLong(key);
                // key 0 stands for the system-wide home page URL
                if (ComparatorUtils.equals(index, 0L)) {
                    FSConfig.getInstance().getSystemAttr().setHomePageURL(url);
                    rtv &= FRContext.getCurrentEnv().writeResource(FSConfig.getInstance());
                } else {
                    HomePage hp = HomePageControl.getInstance().getHomePage(index);
                    hp.setUrl(url);
                    rtv &= HomePageControl.getInstance().saveOrUpdateHomePage(hp);
                }

                if (!rtv) {
                    break;
                }
            }

            jsonobj.put("success", rtv);
        } catch (Exception e) {
            jsonobj.put("success", false);
        }

        PrintWriter out = WebUtils.createPrintWriter(res);
        out.print(jsonobj.toString());
        out.flush();
        out.close();
    }
}
