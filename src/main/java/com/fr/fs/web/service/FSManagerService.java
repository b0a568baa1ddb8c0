/*
 * Routes every fs_manager request by its cmd parameter. process checks the fifteen commands in the
 * fixed array in order and lets the first one whose getCMD() matches write the response. A cmd
 * that no command matches gets a 404.
 */
package com.fr.fs.web.service;

import com.fr.general.ComparatorUtils;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.Service;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves op "fs_manager": hands each request to the command whose getCMD() equals its "cmd".
 */
public class FSManagerService implements Service {
    /**
     * The search runs in this order and the first match wins, so if two commands gave the same
     * getCMD() the later one would never run.
     */
    private final ActionNoSessionCMD[] actions = {
            new FSManagerGetLoginPageAction(), new FSManagerSetLoginPageAction(), new FSManagerGetTitleInfoAction(),
            new FSManagerSetStyleAction(), new FSManagerSetThemeAction(), new FSManagerGetHomePageRolesAction(),
            new FSManagerSetHomePageRolesAction(), new FSManagerSetHomePageURLsAction(),
            new FSManagerGetServerTableDataNameSetAction(), new FSManagerGetServerTableDataColNameAction(),
            new FSManagerModuleGetTableDataSyncStateAction(), new FSManagerModuleEditTableDataSyncAction(),
            new FSManagerModuleCloseTableDataSyncAction(), new FSManagerModuleGetHsqlPVAction(),
            new FSSetAuthAddLoginUserAction()};

    public String actionOP() {
        return "fs_manager";
    }

    public void process(HttpServletRequest req, HttpServletResponse res, String op) throws Exception {
        String cmd = WebUtils.getHTTPRequestParameter(req, "cmd");
        for (ActionNoSessionCMD action : actions) {
            if (ComparatorUtils.equals(action.getCMD(), cmd)) {
                action.actionCMD(req, res);
                // Returning at once means only one command handles the request, and the 404 below
                // is not sent after that command has written its response.
                return;
            }
        }
        // Reached only when no command matched the cmd value, so the caller gets 404 rather than
        // an empty 200.
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }
}
