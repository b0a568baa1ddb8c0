/*
 * Returns every table data set name from the datasource manager as a JSON array, for callers
 * holding module privilege 3. In each object, text and value are both the name. Names keep the
 * iterator's order, and with no data sets the reply is [].
 */
package com.fr.fs.web.service;

import com.fr.file.DatasourceManager;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 显示服务器中的某个数据集名字
 * 
 * 
 */

public class FSManagerGetServerTableDataNameSetAction extends ActionNoSessionCMD {

	public FSManagerGetServerTableDataNameSetAction() {
	}
	
	@Override
	public String getCMD() {
		return "fs_get_servertabledata";
	}


	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse response) throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		JSONArray ja = new JSONArray();
		Iterator<String> iterator = DatasourceManager.getInstance().getTableDataNameIterator();
		while (iterator.hasNext()) {
			JSONObject jo = new JSONObject();
			String name = iterator.next();
			jo.put("text", name);
			jo.put("value", name);
			ja.put(jo);
		}
		
		PrintWriter writer = WebUtils.createPrintWriter(response);
		// The array's string form is written as-is, so the body is exactly the JSON array text.
		writer.write(ja.toString());
		writer.flush();
		writer.close();
	}

}
