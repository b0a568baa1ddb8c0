/*
 * Returns the HSQLDB control's JSON description, for callers holding module privilege 3. It does
 * so only while the configured control reports type 0. With any other type, the reply is an empty
 * object {}.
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
 * 在模块设置页面中需要显示hsqldb中的pv值。（这个hsqldb可能是直连，或则是同步，但是同步肯定不能用作为保存pv值的地方）
 * 
 * 
 */

public class FSManagerModuleGetHsqlPVAction extends ActionNoSessionCMD {

	public FSManagerModuleGetHsqlPVAction() {
	}
	
	@Override
	public String getCMD() {
		return "gethsqlpv";
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse res)
			throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		JSONObject jo = new JSONObject();
		// The type is read from the active control on every request, so the reply follows the
		// current configuration.
		if(FSConfig.getInstance().getControl().getControlType() == 0){
			jo = HSQLDBDAOControl.getInstance().createJSON();
		}
		PrintWriter writer = WebUtils.createPrintWriter(res);
		writer.write(jo.toString());
		writer.flush();
		writer.close();
	}

}
