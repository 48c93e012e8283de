/*
 * Starts SpellerSettings in an empty data folder and reads speller.properties straight from disk.
 * This checks what the first start writes and how those values are read. It then edits the file by
 * hand and checks that load picks up the change.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tf.common.manager.AppManager;

public class SpellerSettingsTest {
    @BeforeClass
    public static void freshUserHome() throws IOException {
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
    }

    @Test
    public void firstStartWritesTheDefaultsAndALaterStartReadsTheFile() throws IOException {
        SpellerSettings settings = SpellerSettings.getInstance();
        // Reading the file rather than asking the settings object shows what getInstance stored on
        // disk, not what it holds in memory.
        File file = new File(AppManager.getInstance().getUserDataPath(), "speller.properties");
        Properties written = new Properties();
        InputStream is = new FileInputStream(file);
        written.load(is);
        is.close();
        int options = 0;
        for (Iterator it = written.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.endsWith("_opt")) {
                assertEquals(key, "false", written.getProperty(key));
                options++;
            }
        }
        // Eight keys end in _opt, and each is written as "false".
        assertEquals(8, options);
        assertEquals("en|ko|", written.getProperty("enabledLanguages"));
        assertEquals("en|ko|", written.getProperty("availableLanguages"));
        // The stored value en|ko| is split at each | into its codes, and en, the first, is the
        // default language.
        assertArrayEquals(new String[] { "en", "ko" }, settings.getEnabledLanguages());
        assertEquals("en", settings.getDefaultLanguage());

        // Only ko stays enabled, and one option is switched on, to see that both changes come
        // through load.
        written.setProperty("enabledLanguages", "ko|");
        written.setProperty("case_sensitive_opt", "true");
        OutputStream os = new FileOutputStream(file);
        written.store(os, null);
        os.close();
        // load rereads the file, so settings held in memory follow a change made outside them.
        settings.load();
        assertArrayEquals(new String[] { "ko" }, settings.getEnabledLanguages());
        assertEquals("true", settings.getSetting("case_sensitive_opt"));
    }
}
