/*
 * Reports how the login page is set up, as a JSON object, for callers holding module privilege 14.
 * The isloginimg flag decides which extra field is sent: the login image id when the page uses an
 * image, or the login URL otherwise.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Find report的用户管理中，获取fs登录页面方式（自定义图片，自定义url）
 *
 */
public class FSManagerGetLoginPageAction extends ActionNoSessionCMD {
    
	/**
	 * action命令
	 */
	public String getCMD() {
		return "fs_get_login_page";
	}

	/**
	 * 实现ActionNoSessionCMD 这个类的方法
	 */
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 14L)) {
			throw new NoPrivilegeException();
		}
		JSONObject jo = new JSONObject();
		boolean isLoginImg= FSConfig.getInstance().getSystemAttr().isLoginPageImg();
		jo.put("isloginimg", isLoginImg);
		if (isLoginImg) {
			String loginimgname = FSConfig.getInstance().getSystemAttr().getLoginImageID4FS();
			// When image mode is on but no image id is set, the object carries only isloginimg, so
			// the client must allow loginimg to be absent.
			if(loginimgname != null){
			    jo.put("loginimg", loginimgname);
			}
		} else {
			jo.put("loginurl", FSConfig.getInstance().getSystemAttr().getLoginUrl4FS());
		}
		
		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.print(jo);
		writer.flush();
		writer.close();
	}
	
}
