// Stands in for the report server: starts embedded Jetty (-Dport, default 8080) and hands each
// request to the registered service whose op it names.
package com.fr.web.core;

import com.fr.fs.FSContext;
import com.fr.fs.web.NoPrivilegeException;
import com.fr.fs.web.service.FSManagerService;
import com.fr.fs.web.service.FSOpenEntryService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class ReportServlet extends HttpServlet {
    private final Service[] services = {new FSOpenEntryService(), new FSManagerService()};

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("port", 8080)).join();
    }

    /** Loads the env's data and serves /report on the port (0: a free one). */
    public static Server start(int port) throws Exception {
        FSContext.initData();
        Server server = new Server(port);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(ReportServlet.class, "/report");
        server.setHandler(context);
        server.start();
        return server;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        String op = req.getParameter("op");
        for (Service service : services) {
            if (service.actionOP().equals(op)) {
                try {
                    service.process(req, res, op);
                } catch (NoPrivilegeException e) {
                    res.sendError(HttpServletResponse.SC_FORBIDDEN);
                } catch (Exception e) {
                    throw new ServletException(e);
                }
                return;
            }
        }
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }
}
