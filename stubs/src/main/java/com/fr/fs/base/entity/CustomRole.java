// Stands in for the report server: a custom role; ids at or below -1000 are sync roles.
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

public class CustomRole extends DAOBean {
    private final String rolename;

    public CustomRole(long id, String rolename) {
        this.id = id;
        this.rolename = rolename;
    }

    public String getRolename() {
        return rolename;
    }
}
