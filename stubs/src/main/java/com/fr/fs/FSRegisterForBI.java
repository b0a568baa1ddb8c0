// Stands in for the report server: its licence, of which none is installed here.
package com.fr.fs;

public class FSRegisterForBI {
    public static boolean isSupportFS() {
        return false;
    }
}
