// Stands in for the report server: a user signed in on a request.
package com.fr.privilege;

public class Authentication {
    private final String username;
    private final boolean root;

    public Authentication(String username, boolean root) {
        this.username = username;
        this.root = root;
    }

    public String getUsername() {
        return username;
    }

    /** True for the super manager. */
    public boolean isRoot() {
        return root;
    }
}
