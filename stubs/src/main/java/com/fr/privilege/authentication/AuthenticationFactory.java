// Stands in for the report server: its sign-in, HTTP Basic credentials checked against the env's users.
package com.fr.privilege.authentication;

import com.fr.fs.control.UserControl;
import com.fr.json.JSONObject;
import com.fr.privilege.Authentication;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;

public class AuthenticationFactory {
    /** The user whose valid credentials the request carries, or null. */
    public static Authentication exAuth4CommonAccess(HttpServletRequest req) {
        String header = req.getHeader("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JSONObject user = UserControl.getInstance().getUser(credentials[0]);
        if (user == null || credentials.length < 2 || !credentials[1].equals(user.getString("password"))) {
            return null;
        }
        return new Authentication(credentials[0], user.getLong("id") == UserControl.getInstance().getSuperManagerID());
    }
}
