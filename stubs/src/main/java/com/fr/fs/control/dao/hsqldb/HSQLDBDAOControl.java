// Stands in for the report server: its built-in database, which counts the platform pages served.
package com.fr.fs.control.dao.hsqldb;

import com.fr.fs.control.dao.DAOControl;
import com.fr.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class HSQLDBDAOControl implements DAOControl {
    private static final HSQLDBDAOControl INSTANCE = new HSQLDBDAOControl();
    private final AtomicLong pageViews = new AtomicLong();

    public static HSQLDBDAOControl getInstance() {
        return INSTANCE;
    }

    public int getControlType() {
        return 0;
    }

    public void addPageView() {
        pageViews.incrementAndGet();
    }

    public JSONObject createJSON() {
        JSONObject jo = new JSONObject();
        jo.put("pv", pageViews.get());
        return jo;
    }
}
