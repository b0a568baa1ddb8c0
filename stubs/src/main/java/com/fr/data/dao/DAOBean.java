// Stands in for the report server: an entity with an id.
package com.fr.data.dao;

public abstract class DAOBean {
    protected long id;

    public long getId() {
        return id;
    }
}
