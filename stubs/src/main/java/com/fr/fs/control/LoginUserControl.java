// Stands in for the report server: the users granted login types.
package com.fr.fs.control;

import com.fr.fs.base.entity.LoginUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class LoginUserControl {
    private static final Map<String, LoginUser> USERS = new ConcurrentHashMap<>();

    public static boolean hasLoginUser(String username) {
        return USERS.containsKey(username);
    }

    public static LoginUser getLoginUser(String username) {
        return USERS.get(username);
    }

    public static void addLoginUser(LoginUser user) {
        USERS.put(user.getUsername(), user);
    }

    public static void saveOrUpdateLoginUser(LoginUser user) {
        addLoginUser(user);
    }

    public static List<LoginUser> getFSLoginUserList() {
        return withType(1);
    }

    public static List<LoginUser> getMobileLoginUserList() {
        return withType(2);
    }

    private static List<LoginUser> withType(int bit) {
        return USERS.values().stream().filter(user -> (user.getLoginType() & bit) != 0).collect(Collectors.toList());
    }
}
