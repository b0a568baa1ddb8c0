// Stands in for the report server: the role of a post in a department.
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;

public class CompanyRole extends DAOBean {
    private final long departmentId;
    private final long postId;

    public CompanyRole(long id, long departmentId, long postId) {
        this.id = id;
        this.departmentId = departmentId;
        this.postId = postId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public long getPostId() {
        return postId;
    }
}
