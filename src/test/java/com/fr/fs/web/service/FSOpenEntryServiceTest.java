/*
 * Checks the fs page. A known user gets 200, with their display name and id in a span, the
 * platform html tag, and a pre block of debug output only when debug=true is sent. Anonymous and
 * unknown callers get a 401 Basic challenge instead, and its body holds no iframe.
 */
package com.fr.fs.web.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class FSOpenEntryServiceTest extends ServerTest {
    @Test
    void rendersThePageForUsersAndChallengesOthers() throws Exception {
        HttpResponse<String> page = send("manager", "fs");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("data-id=\"2\">Max Manager</span>"), page.body());
        assertTrue(page.body().contains("<html data-platform=\"true\">"));
        assertFalse(page.body().contains("id=\"debug\""));
        assertTrue(send("manager", "fs", "debug", "true").body().contains("<pre id=\"debug\">"));
        // null sends no Authorization header at all, while nobody sends credentials for a name
        // that has no user; both cases must be challenged.
        for (String stranger : new String[] {null, "nobody"}) {
            HttpResponse<String> challenge = send(stranger, "fs");
            assertEquals(401, challenge.statusCode());
            assertTrue(challenge.headers().firstValue("WWW-Authenticate").orElse("").startsWith("Basic"));
            assertFalse(challenge.body().contains("<iframe"));
        }
    }
}
