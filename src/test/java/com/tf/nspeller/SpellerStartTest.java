/*
 * Writes speller.properties and two user dictionaries into a fresh home before any speller starts.
 * The manager must then take its options and its active dictionaries from that file. A later call
 * to addUserDictionaries replaces the active dictionaries.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tf.common.manager.AppManager;

/** What a start takes from a settings file that is already there. */
public class SpellerStartTest {
    private static File other;

    @BeforeClass
    public static void settingsBeforeTheStart() throws IOException {
        // user.home is set before AppManager is asked for the data folder below, so the settings
        // file goes into the new home.
        File home = Files.createTempDirectory(Paths.get("target"), "home").toFile();
        System.setProperty("user.home", home.getPath());
        File active = new File(home, "active.dic");
        Files.write(active.toPath(), "frobnitz\n\uc57c\ud6c4\n".getBytes("UTF-8"));
        other = new File(home, "other.dic");
        Files.write(other.toPath(), "blorp\n".getBytes("UTF-8"));

        Properties settings = new Properties();
        settings.setProperty("enabledLanguages", "en|ko|");
        settings.setProperty("availableLanguages", "en|ko|");
        settings.setProperty("case_sensitive_opt", "true");
        settings.setProperty("ignore_all_caps_word_opt", "true");
        settings.setProperty("ignore_mixed_digits_opt", "true");
        // Each path ends with |, and a leading * marks a dictionary as active, so only active.dic
        // is loaded at the start and other.dic is listed but off.
        settings.setProperty("userDicList", "*" + active + "|" + other + "|");
        OutputStream os = new FileOutputStream(new File(AppManager.getInstance()
                .getUserDataPath(), "speller.properties"));
        settings.store(os, null);
        os.close();
    }

    @Test
    public void activeUserDictionariesAreLoadedAndCanBeReplaced() {
        SpellerManager manager = SpellerManager.getInstance();
        assertTrue(manager.check("frobnitz"));
        assertTrue(manager.check("\uc57c\ud6c4"));
        assertFalse(manager.check("blorp"));

        // The new list replaces the old one: words from other.dic now pass and those from
        // active.dic stop. The path missing.dic, which does not exist, raises no exception.
        manager.addUserDictionaries(new String[] { other.getPath(), "missing.dic" });
        assertTrue(manager.check("blorp"));
        assertFalse(manager.check("frobnitz"));
    }

    @Test
    public void optionsInTheSettingsChangeWhatACheckAccepts() {
        SpellerManager manager = SpellerManager.getInstance();
        // ignore_all_caps_word_opt lets XYZZY pass, and ignore_mixed_digits_opt lets abc123 pass.
        // case_sensitive_opt makes hELLO fail while Hello passes. Xyzzy is not all caps, so it is
        // still checked and fails.
        assertTrue(manager.check("XYZZY"));
        assertTrue(manager.check("abc123"));
        assertFalse(manager.check("hELLO"));
        assertTrue(manager.check("Hello"));
        assertFalse(manager.check("Xyzzy"));
    }
}
