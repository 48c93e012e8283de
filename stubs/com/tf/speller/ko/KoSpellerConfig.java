/*
 * Stand-in for the Korean engine module, which is not to be had: where its data lies on the class
 * path.
 */
package com.tf.speller.ko;

public class KoSpellerConfig {
    private static KoSpellerConfig instance;
    private String dataPath;

    private KoSpellerConfig() {
    }

    public static KoSpellerConfig getInstance() {
        if (instance == null) {
            instance = new KoSpellerConfig();
        }
        return instance;
    }

    public void setDataPath(String path) {
        dataPath = path;
    }

    public String getDataPath() {
        return dataPath;
    }
}
