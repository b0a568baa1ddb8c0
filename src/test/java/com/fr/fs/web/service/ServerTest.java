package com.fr.fs.web.service;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fr.web.core.ReportServlet;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Starts the host stand-in once, on a free port with a temporary copy of stubs/env, and sends it
 * real HTTP requests.
 */
abstract class ServerTest {
    static final String BASE;

    static {
        try {
            Path env = Files.createTempDirectory("env");
            Files.createDirectories(env.resolve("theme"));
            for (String file : new String[] {"data.json", "theme/ocean.css"}) {
                Files.copy(Path.of("stubs/env", file), env.resolve(file));
            }
            System.setProperty("env", env.toString());
            BASE = "http://localhost:" + ReportServlet.start(0).getURI().getPort() + "/report?op=";
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Sends op with params (name, value, ...), signed in as user with the password of its name. */
    static HttpResponse<String> send(String user, String op, String... params) throws Exception {
        StringBuilder url = new StringBuilder(BASE + op);
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url.toString()));
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes(StandardCharsets.UTF_8)));
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The body that a command of the manager (modules 3 and 14) gets. */
    static String manager(String cmd, String... params) throws Exception {
        return send("manager", "fs_manager&cmd=" + cmd, params).body();
    }

    static void assertJSON(String expected, String actual) {
        Object json = new JSONTokener(expected).nextValue();
        Object other = new JSONTokener(actual).nextValue();
        assertTrue(json instanceof JSONObject ? ((JSONObject) json).similar(other) : ((JSONArray) json).similar(other), actual);
    }
}
