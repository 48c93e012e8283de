/*
 * Stand-in for the host office suite's application manager, which is not to be had. It gives the
 * module a user data folder under user.home and loads nothing, since the modules are already on
 * the class path here.
 */
package com.tf.common.manager;

import java.io.File;

public class AppManager {
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** The folder <user.home>/.nspeller, made if it is missing. */
    public String getUserDataPath() {
        File folder = new File(System.getProperty("user.home"), ".nspeller");
        folder.mkdirs();
        return folder.getPath();
    }

    /** The host loads a module's code here; in this build every module is on the class path. */
    public void loadModule(String name) {
    }
}
