/*
 * Applies table data sync settings, sent as JSON in the res parameter, to the table data control,
 * for callers holding module privilege 3. It then makes that the configured control only when its
 * sync is set up. The reply is {"success": boolean}.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 在模块设置中编辑数据集同步用的action
 * 
 * 
 */

public class FSManagerModuleEditTableDataSyncAction extends ActionNoSessionCMD {

	public FSManagerModuleEditTableDataSyncAction() {
	}
	
	@Override
	public String getCMD() {
		return "editTabledataSync";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		String res_str = WebUtils.getHTTPRequestParameter(req, "res");
		TableDataDAOControl tddc = TableDataDAOControl.getInstance();
		// Without res, the control's current settings are checked unchanged.
		if (res_str != null) {
			tddc.parseJSON(new JSONObject(res_str));
		}
		// If sync is not set, success stays false and setControl is never called. Otherwise
		// success is whatever setControl returns.
		boolean hasTdSync = tddc.hasSetTableDataSync();
		if(hasTdSync){
			hasTdSync = FSConfig.getInstance().setControl(tddc);
		}
		PrintWriter writer = WebUtils.createPrintWriter(res);
		JSONObject jo = new JSONObject();
		jo.put("success", hasTdSync);
		jo.write(writer);
		writer.flush();
		writer.close();
	}

}
