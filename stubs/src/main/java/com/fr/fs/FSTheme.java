// Stands in for the report server: finds a theme's files (theme/NAME.js, theme/NAME.css) in the env folder.
package com.fr.fs;

import com.fr.base.FRContext;
import com.fr.fs.basic.Theme;

public class FSTheme {
    private static final FSTheme INSTANCE = new FSTheme();

    public static FSTheme getInstance() {
        return INSTANCE;
    }

    public void loadThemeByName(Theme theme) {
        String path = "theme/" + theme.getName();
        if (FRContext.getCurrentEnv().getFile(path + ".js").isFile()) {
            theme.setJavaScriptPath(path + ".js");
        }
        if (FRContext.getCurrentEnv().getFile(path + ".css").isFile()) {
            theme.setStylePath(path + ".css");
        }
    }
}
