// Stands in for the report server: where the platform's data lives (0 built-in database, 1 data set sync).
package com.fr.fs.control.dao;

public interface DAOControl {
    int getControlType();
}
