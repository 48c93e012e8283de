/*
 * Uses UserDicListModel.create for the default list, then edits it, saves it and loads a second
 * model from the saved setting. The test checks the default entry, how duplicates are handled, the
 * userDicList format and the enabled lookups.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tf.common.manager.AppManager;

public class UserDicListModelTest {
    @BeforeClass
    public static void freshUserHome() throws IOException {
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
    }

    @Test
    public void startsWithTheDefaultAndSavesWhatANewModelLoads() throws IOException {
        // In a fresh data folder, the list holds one entry: userdic.txt in that folder, enabled.
        UserDicListModel model = UserDicListModel.create();
        assertEquals(1, model.getSize());
        UserDicEntry first = (UserDicEntry) model.getElementAt(0);
        assertEquals(new File(AppManager.getInstance().getUserDataPath(), "userdic.txt").getPath(),
                first.path);
        assertTrue(first.enabled);

        model.clear();
        assertEquals(0, model.getSize());
        assertTrue(model.addItem(new UserDicEntry("a.dic", true)));
        assertTrue(model.addItem(new UserDicEntry("b.dic", true)));
        assertTrue(model.addItem(new UserDicEntry("c.dic", true)));
        // UserDicEntry equality compares only paths, so a.dic is refused even with a different
        // flag, and addItem reports false.
        assertFalse(model.addItem(new UserDicEntry("a.dic", false)));
        // Index 2 removes c.dic, and index 1 turns b.dic off, leaving a.dic on and b.dic off.
        model.removeItem(2);
        model.setItemEnabled(1, false);
        model.save();
        // Only the enabled a.dic carries the leading *, and each path ends with |.
        assertEquals("*a.dic|b.dic|", SpellerSettings.getInstance().getSetting("userDicList"));

        // The new model reads back the saved setting, which includes the disabled b.dic as well.
        UserDicListModel loaded = UserDicListModel.create();
        assertEquals(2, loaded.getSize());
        assertFalse(((UserDicEntry) loaded.getElementAt(1)).enabled);
        // Only a.dic is enabled, both as a path and as an entry. The entry comparison passes
        // through equals, which matches paths.
        assertArrayEquals(new String[] { "a.dic" }, loaded.getEnabledPaths());
        assertArrayEquals(new UserDicEntry[] { new UserDicEntry("a.dic", true) },
                loaded.getEnabledEntries());
    }
}
