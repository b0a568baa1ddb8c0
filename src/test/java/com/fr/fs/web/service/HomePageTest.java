/*
 * Tests the home page commands: role privileges, URLs of home pages and login grants. Each set
 * goes through fs_manager over HTTP and is checked through the matching get, the fs page or
 * LoginUserControl. The rules test covers a missing homepageId, a bad UrlList key and a manager
 * who is refused the grant command.
 */
package com.fr.fs.web.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fr.fs.control.LoginUserControl;

import org.junit.jupiter.api.Test;

class HomePageTest extends ServerTest {
    /**
     * The add and remove lists are JSON arrays encoded as strings inside the JSON object. This one
     * adds home page 1 with view 1.
     */
    private static final String ADD_PAGE_1 = "{\"add\":\"[{\\\"id\\\":1,\\\"view\\\":1}]\",\"remove\":\"[]\"}";

    @Test
    void setsRolePrivilegesThatTheUsersRolesShow() throws Exception {
        assertJSON("{\"success\":true}", manager("fs_set_homepage_roles",
                "companyRole", "[{\"departmentId\":1,\"homepages\":" + ADD_PAGE_1 + "}]",
                "customRole", "[{\"roleId\":1,\"homepages\":" + ADD_PAGE_1 + "},{\"roleId\":-1000,\"homepages\":" + ADD_PAGE_1 + "}]"));
        // Department privileges are listed with postId -1 and a string id, followed by the custom
        // roles, including sync role -1000.
        assertJSON("[{\"view\":1,\"departmentId\":1,\"postId\":-1,\"id\":\"10086-1\"},{\"view\":1,\"id\":1},{\"view\":1,\"id\":-1000}]",
                manager("fs_get_homepage_roles", "homepageId", "1"));
        // Only role -1000's remove takes effect. The empty companyRole list leaves the
        // department's privilege in place, as the next assertion shows.
        manager("fs_set_homepage_roles", "companyRole", "[]",
                "customRole", "[{\"roleId\":-1000,\"homepages\":{\"add\":\"[]\",\"remove\":\"[{\\\"id\\\":1,\\\"view\\\":1}]\"}}]");
        assertJSON("[{\"view\":1,\"departmentId\":1,\"postId\":-1,\"id\":\"10086-1\"},{\"view\":1,\"id\":1}]",
                manager("fs_get_homepage_roles", "homepageId", "1"));

        assertJSON("{\"success\":true}", manager("fs_set_homepage_roles", "homepageURL", "/system.html"));
        // homepageURL on its own sets the URL of home page 0, which the get reports for homepageId
        // 0.
        assertJSON("[{\"homepageUrl\":\"/system.html\"}]", manager("fs_get_homepage_roles", "homepageId", "0"));
    }

    @Test
    void setsHomePageURLsThatThePageShows() throws Exception {
        // UrlList maps home page ids to URLs. The fs page of user then puts its home page's URL,
        // /finance2.html, in a src attribute.
        assertJSON("{\"success\":true}", manager("fs_set_homepage_url", "UrlList", "{\"2\":\"/finance2.html\",\"0\":\"/start.html\"}"));
        assertTrue(send("user", "fs").body().contains("src=\"/finance2.html\""));
        assertJSON("[{\"homepageUrl\":\"/start.html\"}]", manager("fs_get_homepage_roles", "homepageId", "0"));
    }

    @Test
    void loginGrantsStayWithinTheLicence() throws Exception {
        // With no licence installed, fs and mobile grants fail and store nothing. A web grant
        // succeeds, but the login type it stores reads 0.
        assertJSON("{\"success\":false}", send("admin", "fs_manager&cmd=auth_addloginuser", "type", "fs", "username", "user").body());
        assertJSON("{\"success\":false}", send("admin", "fs_manager&cmd=auth_addloginuser", "type", "mobile", "username", "user").body());
        assertTrue(LoginUserControl.getFSLoginUserList().isEmpty());
        assertJSON("{\"success\":true}", send("admin", "fs_manager&cmd=auth_addloginuser", "type", "web", "username", "user").body());
        assertEquals(0, LoginUserControl.getLoginUser("user").getLoginType());
    }

    @Test
    void rules() throws Exception {
        // Without homepageId the get answers with an empty body, not JSON.
        assertEquals("", manager("fs_get_homepage_roles"));
        // A UrlList key that is not a numeric id makes the whole set fail.
        assertJSON("{\"success\":false}", manager("fs_set_homepage_url", "UrlList", "{\"first\":\"/x.html\"}"));
        // The grant command is refused to manager, even though manager may use the appearance and
        // home page commands; only admin is shown using it.
        assertEquals(403, send("manager", "fs_manager&cmd=auth_addloginuser", "type", "web", "username", "user").statusCode());
    }
}
