package com.tf.nspeller;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Tells which languages have speller data on the class path.
 */
class TFSpellChecker {
    private static TFSpellChecker instance;

    private TFSpellChecker() {
    }

    /**
     * The instance has no fields, so any instance answers the same.
     */
    static TFSpellChecker getInstance() {
        if (instance == null) {
            instance = new TFSpellChecker();
        }
        return instance;
    }

    /**
     * Tests every ISO 639 code: Korean is installed when the Korean data is there, any other
     * language when its /ssce_<code>.properties is. The codes come in ISO order, e.g. {"en","ko"}.
     */
    String[] getInstalledLanguages() {
        String[] codes = Locale.getISOLanguages();
        ArrayList installed = new ArrayList();
        for (int i = 0; i < codes.length; i++) {
            // Korean is found by the engine's josa list, not by an ssce_ko properties file.
            String data = codes[i].equals("ko") ? "/com/tf/speller/ko/josa.dic" : "/ssce_"
                    + codes[i] + ".properties";
            // The leading slash looks the name up from the class-path root, not from this package.
            if (TFSpellChecker.class.getResource(data) != null) {
                installed.add(codes[i]);
            }
        }
        String[] result = new String[installed.size()];
        installed.toArray(result);
        return result;
    }
}
