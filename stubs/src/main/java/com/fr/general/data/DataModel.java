// Stands in for the report server: the data model of a server data set.
package com.fr.general.data;

import java.util.List;

public class DataModel {
    private final List<Object> columnNames;

    public DataModel(List<Object> columnNames) {
        this.columnNames = columnNames;
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(int index) throws TableDataException {
        if (index < 0 || index >= columnNames.size()) {
            throw new TableDataException("No column " + index);
        }
        return (String) columnNames.get(index);
    }

    /** Holds nothing open: the columns stay in memory. */
    public void release() {
    }
}
