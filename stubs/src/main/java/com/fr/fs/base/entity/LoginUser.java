// Stands in for the report server: a user granted login types (bits: 1 web, 2 mobile).
package com.fr.fs.base.entity;

public class LoginUser {
    private final String username;
    private int loginType;

    public LoginUser(String username, int loginType) {
        this.username = username;
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
