// Stands in for the report server: the folder tree, whose root is the data file holding "folders".
package com.fr.fs.control;

import com.fr.fs.FSContext;
import com.fr.fs.schedule.entry.FolderEntry;

public class EntryControl {
    private static final EntryControl INSTANCE = new EntryControl();

    public static EntryControl getInstance() {
        return INSTANCE;
    }

    public FolderEntry getRootNode() {
        return new FolderEntry(FSContext.getData());
    }
}
