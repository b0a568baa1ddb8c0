/*
 * Switches the configured data control to the HSQLDB control, for callers holding module privilege
 * 3. It reports the outcome as {"success": boolean}, where the boolean is what FSConfig.setControl
 * returns. No request parameters are read.
 */
package com.fr.fs.web.service;

import com.fr.fs.FSConfig;
import com.fr.fs.control.UserControl;
import com.fr.fs.control.dao.hsqldb.HSQLDBDAOControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 在模块设置以及同步关闭数据集同步用的action
 * 
 * 
 */

public class FSManagerModuleCloseTableDataSyncAction extends ActionNoSessionCMD {
	
	@Override
	public String getCMD() {
		return "closeTableDataSync";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		JSONObject jo = new JSONObject();
		jo.put("success", FSConfig.getInstance().setControl(HSQLDBDAOControl.getInstance()));
		
		PrintWriter writer = WebUtils.createPrintWriter(res);
		// The object is written straight into the writer instead of being turned into a string
		// first.
		jo.write(writer);
		writer.flush();
		writer.close();
	}

}
