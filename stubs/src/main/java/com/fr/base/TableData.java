// Stands in for the report server: a server data set, known by its column names.
package com.fr.base;

import com.fr.general.data.DataModel;
import com.fr.script.Calculator;

import java.util.List;

public class TableData {
    private final List<Object> columnNames;

    public TableData(List<Object> columnNames) {
        this.columnNames = columnNames;
    }

    public DataModel createDataModel(Calculator calculator) {
        return new DataModel(columnNames);
    }
}
