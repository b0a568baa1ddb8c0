// Stands in for the report server: data set sync, ready when its settings name a server data set.
package com.fr.fs.control.dao.tabledata;

import com.fr.file.DatasourceManager;
import com.fr.fs.control.dao.DAOControl;
import com.fr.json.JSONObject;

public class TableDataDAOControl implements DAOControl {
    private static final TableDataDAOControl INSTANCE = new TableDataDAOControl();
    private JSONObject settings;

    public static TableDataDAOControl getInstance() {
        return INSTANCE;
    }

    public int getControlType() {
        return 1;
    }

    public void parseJSON(JSONObject settings) {
        this.settings = settings;
    }

    public boolean hasSetTableDataSync() {
        return settings != null && DatasourceManager.getInstance().getTableData(settings.optString("tableData", null)) != null;
    }
}
