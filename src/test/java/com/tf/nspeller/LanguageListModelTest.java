/*
 * Builds a LanguageListModel against settings that list only en as available. It then checks the
 * entries made, the change event that setLanguageFlags fires and what saveAll writes back to the
 * settings file.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanguageListModelTest {
    @BeforeClass
    public static void freshUserHome() throws IOException {
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
    }

    @Test
    public void holdsTheInstalledLanguagesWithTheirFlagsAndSavesThem() throws IOException {
        SpellerSettings settings = SpellerSettings.getInstance();
        // This is set before the model is built, so the model must read it when constructed.
        // Korean is installed but not listed here, so its entry comes out enabled but not
        // available.
        settings.setSetting("availableLanguages", "en|");
        LanguageListModel model = new LanguageListModel();
        assertEquals(2, model.getSize());
        LanguageEntry en = (LanguageEntry) model.getElementAt(0);
        LanguageEntry ko = (LanguageEntry) model.getElementAt(1);
        assertEquals("en", en.language);
        assertTrue(en.enabled && en.available);
        assertEquals("ko", ko.language);
        assertTrue(ko.enabled);
        assertFalse(ko.available);

        // The anonymous listener cannot assign a local variable, so it records the changed range
        // in this two-slot array.
        final int[] changed = new int[2];
        model.addListDataListener(new ListDataListener() {
            public void contentsChanged(ListDataEvent e) {
                changed[0] = e.getIndex0();
                changed[1] = e.getIndex1();
            }

            public void intervalAdded(ListDataEvent e) {
            }

            public void intervalRemoved(ListDataEvent e) {
            }
        });
        // Turning ko off at index 1 fires one contentsChanged for the range 1 to 1 and leaves one
        // enabled language.
        model.setLanguageFlags(1, false, true);
        assertEquals(1, changed[0]);
        assertEquals(1, changed[1]);
        assertEquals(1, model.countEnabled());
        model.saveAll();
        // Reloading from the file shows that saveAll wrote it: ko is dropped from enabledLanguages
        // and, flagged available, is added to availableLanguages in list order, giving en|ko|.
        settings.load();
        assertEquals("en|", settings.getSetting("enabledLanguages"));
        assertEquals("en|ko|", settings.getSetting("availableLanguages"));
    }
}
