/*
 * Tests the login page, style and theme commands of fs_manager by sending real HTTP requests to
 * ServerTest's server. Each test checks that what a set command stores is what the matching get
 * command or the rendered fs page shows. The rules test covers refused callers, a failing set and
 * how title info changes with the login and background modes.
 */
package com.fr.fs.web.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AppearanceTest extends ServerTest {
    @Test
    void setsTheLoginPageAsImageOrURL() throws Exception {
        manager("fs_set_login_page", "isLoginImg", "true", "loginImgId", "img7");
        // assertJSON uses similar, so the body must have exactly these keys: the get answers with
        // lower-cased keys and only the field for the chosen mode.
        assertJSON("{\"isloginimg\":true,\"loginimg\":\"img7\"}", manager("fs_get_login_page"));
        manager("fs_set_login_page", "isLoginImg", "false", "loginUrl", "/login.html");
        assertJSON("{\"isloginimg\":false,\"loginurl\":\"/login.html\"}", manager("fs_get_login_page"));
    }

    @Test
    void setsTheStyleThatTitleInfoShows() throws Exception {
        // All style fields go in one request as text. The colour, scheme and logo type indexes
        // come back from title info as numbers, and folderIcons is a JSON array of {id, value}.
        manager("fs_set_style", "loginTitle", "Sales", "logoType", "1", "logoImgId", "logo3", "isBackgroundImg", "false",
                "backgroundColor", "4", "colorScheme", "2", "customColors", "#fff", "folderIcons", "[{\"id\":1,\"value\":\"star\"}]");
        JSONObject info = new JSONObject(manager("fs_get_titleinfo"));
        assertEquals("Sales", info.get("logintitle"));
        assertEquals(1, info.get("logoType"));
        assertEquals("logo3", info.get("logoImg"));
        assertEquals(4, info.get("backgroundColor"));
        assertEquals(2, info.get("colorScheme"));
        assertEquals("#fff", info.get("customColors"));
        // The icon comes back with a text, Sales reports, that the request never sent, next to the
        // id and value that it did send.
        assertJSON("[{\"text\":\"Sales reports\",\"id\":1,\"value\":\"star\"}]", info.get("icons").toString());
    }

    @Test
    void customThemeTagsReachThePage() throws Exception {
        assertJSON("{\"success\":true}", manager("settheme", "name", "ocean", "isCustom", "true"));
        // ServerTest copies theme/ocean.css into the env folder, so the custom theme's stylesheet
        // is found and linked on the fs page through the resource op.
        assertTrue(send("manager", "fs").body().contains("href=\"/report?op=resource&resource=theme/ocean.css\""));
    }

    @Test
    void rules() throws Exception {
        manager("fs_set_login_page", "isLoginImg", "true", "loginImgId", "img1");
        // A plain user gets 403 on both the set and the get, and the assertion after them shows
        // that the refused set left the stored login page as it was.
        assertEquals(403, send("user", "fs_manager&cmd=fs_set_login_page", "loginUrl", "/x").statusCode());
        assertEquals(403, send("user", "fs_manager&cmd=fs_get_login_page").statusCode());
        assertJSON("{\"isloginimg\":true,\"loginimg\":\"img1\"}", manager("fs_get_login_page"));

        // settheme with no name fails, even when the request asks for a custom theme.
        assertJSON("{\"success\":false}", manager("settheme", "isCustom", "true"));

        manager("fs_set_style", "isBackgroundImg", "false");
        // While the background is a colour, title info still carries the login image set on the
        // login page (loginimg).
        assertTrue(new JSONObject(manager("fs_get_titleinfo")).has("loginimg"));
        manager("fs_set_login_page", "loginUrl", "/login.html");
        manager("fs_set_style", "isBackgroundImg", "true", "backgroundImg", "bg1");
        JSONObject info = new JSONObject(manager("fs_get_titleinfo"));
        // After the login page changes to a URL and the background changes to an image, loginimg
        // and backgroundColor leave title info and backgroundImg takes their place.
        assertFalse(info.has("loginimg"));
        assertFalse(info.has("backgroundColor"));
        assertEquals("bg1", info.get("backgroundImg"));
    }
}
