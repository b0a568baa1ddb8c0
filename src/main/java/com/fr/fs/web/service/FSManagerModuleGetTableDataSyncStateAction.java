/*
 * Reports the active data control's type in the type field, for callers holding module privilege
 * 3. When the type is 1, it also adds isReady, which tells whether table data sync has been set up
 * on the table data control.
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
 * 在模块设置中，能方便知道当前数据集同步的状态。即直连，不同步，同步
 * 
 * 
 */

public class FSManagerModuleGetTableDataSyncStateAction extends ActionNoSessionCMD {

	public FSManagerModuleGetTableDataSyncStateAction() {
	}
	
	@Override
	public String getCMD() {
		return "getTableData_sync_state";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		JSONObject jo = new JSONObject();
		int controlType = FSConfig.getInstance().getControl().getControlType();
		jo.put("type", controlType);
		if(controlType == 1){
			// isReady is sent as the string "true" or "false" from Boolean.toString, not as a JSON
			// boolean, so clients must compare strings.
			jo.put("isReady", Boolean.toString(TableDataDAOControl.getInstance().hasSetTableDataSync()));
		}
		
		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.write(jo.toString());
		writer.flush();
		writer.close();
	}

}
