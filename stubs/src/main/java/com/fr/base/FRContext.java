// Stands in for the report server: the env folder (-Denv, default stubs/env) and the logger.
package com.fr.base;

import com.fr.fs.FSConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FRContext {
    private static final Env ENV = new Env(new File(System.getProperty("env", "stubs/env")));

    public static Env getCurrentEnv() {
        return ENV;
    }

    public static Logger getLogger() {
        return LoggerFactory.getLogger("FR");
    }

    public static class Env {
        private final File folder;

        Env(File folder) {
            this.folder = folder;
        }

        public File getFile(String name) {
            return new File(folder, name);
        }

        /** Saves the config into the env folder; returns whether that worked. */
        public boolean writeResource(FSConfig config) {
            try {
                Files.writeString(getFile(FSConfig.FILE).toPath(), config.toString());
                return true;
            } catch (IOException e) {
                getLogger().error(e.getMessage(), e);
                return false;
            }
        }
    }
}
