// Stands in for the report server: the env's server data sets, in the data file's order.
package com.fr.file;

import com.fr.base.TableData;
import com.fr.fs.FSContext;
import com.fr.json.JSONArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatasourceManager {
    private static final DatasourceManager INSTANCE = new DatasourceManager();
    private final Map<String, TableData> tableData = new LinkedHashMap<>();

    private DatasourceManager() {
        JSONArray sets = FSContext.getData().getJSONArray("tableData");
        for (int i = 0; i < sets.length(); i++) {
            tableData.put(sets.getJSONObject(i).getString("name"), new TableData(sets.getJSONObject(i).getJSONArray("columns").toList()));
        }
    }

    public static DatasourceManager getInstance() {
        return INSTANCE;
    }

    public Iterator<String> getTableDataNameIterator() {
        return tableData.keySet().iterator();
    }

    public TableData getTableData(String name) {
        return tableData.get(name);
    }
}
