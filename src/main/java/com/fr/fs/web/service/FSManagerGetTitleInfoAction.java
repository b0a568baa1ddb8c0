/*
 * Builds one JSON object with the login page, title, logo, background, color scheme and folder
 * icon settings, for callers holding module privilege 14. actionCMD reads each value from the
 * system attributes or the system style. getFolderIcons then adds the icons for the folders the
 * current user may see, and the object is printed.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.control.EntryControl;
import com.fr.fs.control.UserControl;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// 获取fr页面的头部信息
public class FSManagerGetTitleInfoAction extends ActionNoSessionCMD {

	@Override
	public String getCMD() {
		return "fs_get_titleinfo";
	}
	
	public FSManagerGetTitleInfoAction() {
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 14L)) {
			throw new NoPrivilegeException();
		}
		PrintWriter writer = WebUtils.createPrintWriter(res);
		JSONObject result = new JSONObject();
		boolean isLoginImg= FSConfig.getInstance().getSystemAttr().isLoginPageImg();
		result.put("isloginimg", isLoginImg);
		// Only one of loginimg or loginurl is sent, and loginimg is left out when no image id is
		// set.
		if (isLoginImg) {
			String loginimgname = FSConfig.getInstance().getSystemAttr().getLoginImageID4FS();
			if(loginimgname != null){
			    result.put("loginimg", loginimgname);
			}
		} else {
			result.put("loginurl", FSConfig.getInstance().getSystemAttr().getLoginUrl4FS());
		}
		result.put("logintitle", FSConfig.getInstance().getSystemAttr().getLoginTitle4FS());
		//判断logo
		result.put("logoType", FSConfig.getInstance().getSystemAttr().getBannerType().toInt());
		result.put("logoImg", FSConfig.getInstance().getSystemAttr().getLogoImageID4FS());
		
		//判断背景是否是图片
		boolean isBackgroundImg = FSConfig.getInstance().getSystemAttr().isBackgroundImg();
		result.put("isBackgroundImg", isBackgroundImg);
		// backgroundImg and customBackgroundColor are sent in both modes. backgroundColor below is
		// added only when the background is not an image.
		result.put("backgroundImg", FSConfig.getInstance().getSystemAttr().getBgImageID4FS());
		result.put("customBackgroundColor", FSConfig.getInstance().getSystemAttr().getCustomBackgroundColor());
		
		if(!isBackgroundImg){//如果不是图片 那么背景就是色块
			result.put("backgroundColor", FSConfig.getInstance().getSystemAttr().getBackgroundColor());
		}
		result.put("colorScheme", FSConfig.getInstance().getSystemStyle().getColorScheme());
		result.put("customColors", FSConfig.getInstance().getSystemStyle().getCustomColors());
		getFolderIcons(result, currUserID);
		
		
		writer.print(result);
		writer.flush();
		writer.close();
	}
	
	/**
	 * Takes the folders the root node shows for this user id. Each one becomes an object with its
	 * display name, its id and the icon configured for that id. When no folders are shown, an
	 * empty icons array is still added.
	 */
	private void getFolderIcons(JSONObject result, long currUserID) throws Exception {
		FolderEntry root = EntryControl.getInstance().getRootNode();
		FolderEntry[] folders = root.getShowFolderEntrys(currUserID);
		JSONArray ja = new JSONArray();
		for (FolderEntry folder : folders) {
			JSONObject jo = new JSONObject();
			jo.put("text", folder.getDisplayName());
			jo.put("id", folder.getId());
			jo.put("value", FSConfig.getInstance().getSystemStyle().getFolderIconById(folder.getId()));
			ja.put(jo);
		}
		result.put("icons", ja);
	}
	
}
