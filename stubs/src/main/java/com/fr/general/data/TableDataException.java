// Stands in for the report server: an error of a data model.
package com.fr.general.data;

public class TableDataException extends Exception {
    public TableDataException(String message) {
        super(message);
    }
}
