// Stands in for the report server: the outcome of an access check.
package com.fr.privilege.base;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public enum PrivilegeVote {
    ALLOW, DENY;

    public boolean isPermitted() {
        return this == ALLOW;
    }

    /** A denied vote answers with the sign-in challenge. */
    public void action(HttpServletRequest req, HttpServletResponse res) throws IOException {
        if (this == DENY) {
            res.setHeader("WWW-Authenticate", "Basic realm=\"FS\"");
            res.sendError(HttpServletResponse.SC_UNAUTHORIZED);
        }
    }
}
