/*
 * Lists the column names of the server table data set named by the name parameter, for callers
 * holding module privilege 3. The result is a JSON array of text/value pairs, and each value is
 * the zero-based column index, not the name.
 */
package com.fr.fs.web.service;

import com.fr.base.FRContext;
import com.fr.base.TableData;
import com.fr.file.DatasourceManager;
import com.fr.fs.control.UserControl;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.general.data.DataModel;
import com.fr.general.data.TableDataException;
import com.fr.json.JSONArray;
import com.fr.json.JSONObject;
import com.fr.script.Calculator;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.utils.WebUtils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 显示服务器中的数据集字段名
 * 
 * 
 */
public class FSManagerGetServerTableDataColNameAction extends ActionNoSessionCMD {

	public FSManagerGetServerTableDataColNameAction() {
	}

	@Override
	public void actionCMD(HttpServletRequest req, HttpServletResponse response) throws Exception {
		long currUserID = ServiceUtils.getCurrentUserID(req);
		if (!UserControl.getInstance().hasModulePrivilege(currUserID, 3L)) {
			throw new NoPrivilegeException();
		}
		String name = WebUtils.getHTTPRequestParameter(req, "name");
		// An unknown name gives null here, and the reply is then an empty array rather than an
		// error.
		TableData tableData = DatasourceManager.getInstance().getTableData(name);
		JSONArray arr = new JSONArray();

		DataModel dataModel = tableData == null ? null : tableData.createDataModel(Calculator
				.createCalculator());
		if (dataModel != null) {
			try {
				for (int i = 0; i < dataModel.getColumnCount(); i++) {
					String colName = dataModel.getColumnName(i);
					// For example, a data set with columns A and B yields
					// [{"text":"A","value":0},{"text":"B","value":1}].
					arr.put(new JSONObject().put("text", colName).put("value", i));
				}
			} catch (TableDataException tdExp) {
			    FRContext.getLogger().error(tdExp.getMessage(), tdExp);
			}
		}
		// The model is released both after a full read and after a logged TableDataException.
		if (dataModel != null) {
			dataModel.release();
		}

		PrintWriter writer = WebUtils.createPrintWriter(response);
		writer.print(arr.toString());
		writer.flush();
		writer.close();
	}
	
	@Override
	public String getCMD() {
		return "get_tabledatacolname";
	}

}
