// Stands in for the report server: request parameters, response writers and page templates.
package com.fr.web.utils;

import com.fr.fs.control.dao.hsqldb.HSQLDBDAOControl;
import com.fr.stable.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebUtils {
    public static String getHTTPRequestParameter(HttpServletRequest req, String name) {
        return req.getParameter(name);
    }

    /** 0 for a missing parameter. */
    public static int getHTTPRequestIntParameter(HttpServletRequest req, String name) {
        String value = req.getParameter(name);
        return StringUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public static PrintWriter createPrintWriter(HttpServletResponse res) throws IOException {
        res.setContentType("text/html;charset=UTF-8");
        return res.getWriter();
    }

    public static String createServletURL(HttpServletRequest req) {
        return req.getContextPath() + req.getServletPath();
    }

    /** Writes the class path template with each ${key} of the map replaced, and counts the page view. */
    public static void writeOutTemplate(String path, HttpServletResponse res, Map<?, ?> map) throws IOException {
        String page;
        try (InputStream in = WebUtils.class.getResourceAsStream(path)) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            page = page.replace("${" + entry.getKey() + "}", String.valueOf(entry.getValue()));
        }
        PrintWriter writer = createPrintWriter(res);
        writer.print(page);
        writer.flush();
        HSQLDBDAOControl.getInstance().addPageView();
    }
}
