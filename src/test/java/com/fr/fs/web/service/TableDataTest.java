/*
 * Tests the data set commands: listing data sets and their columns, switching the user control to
 * synced table data and back, and counting page views. All requests go through fs_manager as
 * manager, except one plain-user call that must get 403.
 */
package com.fr.fs.web.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class TableDataTest extends ServerTest {
    @Test
    void listsServerDataSets() throws Exception {
        // Data sets are listed in the order of the env's data file, each with the same name as
        // text and value.
        assertJSON("[{\"text\":\"Orders\",\"value\":\"Orders\"},{\"text\":\"Customers\",\"value\":\"Customers\"}]", manager("fs_get_servertabledata"));
    }

    @Test
    void listsColumnNames() throws Exception {
        // Each column's value is its index in the data set, so id is 0 and name is 1.
        assertJSON("[{\"text\":\"id\",\"value\":0},{\"text\":\"name\",\"value\":1}]", manager("get_tabledatacolname", "name", "Customers"));
    }

    @Test
    void switchesToSyncAndBack() throws Exception {
        assertJSON("{\"success\":true}", manager("editTabledataSync", "res", "{\"tableData\":\"Orders\"}"));
        // After the switch the state is type 1 and ready. Closing the sync sets it back to type 0,
        // and while sync is on, gethsqlpv gives an empty object.
        assertJSON("{\"type\":1,\"isReady\":\"true\"}", manager("getTableData_sync_state"));
        assertJSON("{}", manager("gethsqlpv"));
        assertJSON("{\"success\":true}", manager("closeTableDataSync"));
        assertJSON("{\"type\":0}", manager("getTableData_sync_state"));
    }

    @Test
    void countsPageViews() throws Exception {
        long before = new JSONObject(manager("gethsqlpv")).getLong("pv");
        send("manager", "fs");
        // Rendering the fs page once raises pv by exactly one, which is why the test reads pv
        // before and after the render instead of expecting a fixed number.
        assertEquals(before + 1, new JSONObject(manager("gethsqlpv")).getLong("pv"));
    }

    @Test
    void rules() throws Exception {
        // An unknown data set gives an empty column list instead of an error.
        assertJSON("[]", manager("get_tabledatacolname", "name", "Missing"));
        String state = manager("getTableData_sync_state");
        // A sync switch to an unknown data set fails, and the state read before it must come back
        // unchanged.
        assertJSON("{\"success\":false}", manager("editTabledataSync", "res", "{\"tableData\":\"Missing\"}"));
        assertJSON(state, manager("getTableData_sync_state"));
        assertEquals(403, send("user", "fs_manager&cmd=fs_get_servertabledata").statusCode());
    }
}
