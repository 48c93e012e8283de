/*
 * Drives SuggestionPopup through its two FocusAwareLists with synthetic mouse, key and focus
 * events. After each toggle the test checks the entry's flag, the value saved in SpellerSettings
 * and, for a user dictionary, what SpellerManager then accepts.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

import com.tf.common.manager.AppManager;

public class SuggestionPopupTest {
    @BeforeClass
    public static void freshUserHomeWithADefaultDictionary() throws IOException {
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
        // A default user dictionary holding frobnitz is written into the new data folder before
        // any popup is made, so the dictionary list starts with it.
        File dictionary = new File(AppManager.getInstance().getUserDataPath(), "userdic.txt");
        Files.write(dictionary.toPath(), "frobnitz\n".getBytes("UTF-8"));
    }

    private static void click(FocusAwareList list, int x) {
        // The event is one click at the given x and y 5. The tests treat x 5 as inside the
        // check-box gutter and x 50 as outside it.
        list.processMouseEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
    }

    private static void space(FocusAwareList list) {
        list.processKeyEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
    }

    private static boolean enabled(FocusAwareList list, int index) {
        Object entry = list.getModel().getElementAt(index);
        return entry instanceof LanguageEntry ? ((LanguageEntry) entry).enabled
                : ((UserDicEntry) entry).enabled;
    }

    private static String setting(String name) {
        return SpellerSettings.getInstance().getSetting(name);
    }

    @Test
    public void aGutterClickOrTheSpaceBarTogglesTheSelectedRowAndSavesIt() {
        SuggestionPopup popup = new SuggestionPopup();
        FocusAwareList languages = popup.languageList;
        // Row 1 is ko, as the installed languages come in the order en, ko.
        languages.setSelectedIndex(1);
        // A gutter click turns ko off, and the saved list at once drops it to en|.
        click(languages, 5);
        assertFalse(enabled(languages, 1));
        assertEquals("en|", setting("enabledLanguages"));
        // The space bar toggles the same selected row, turning ko back on.
        space(languages);
        assertTrue(enabled(languages, 1));
        assertEquals("en|ko|", setting("enabledLanguages"));

        FocusAwareList dictionaries = popup.userDicList;
        String path = dictionaries.getModel().getElementAt(0).toString();
        dictionaries.setSelectedIndex(0);
        // Space turns the default dictionary off: its saved entry loses the leading *, and the
        // manager stops accepting frobnitz.
        space(dictionaries);
        assertEquals(path + "|", setting("userDicList"));
        assertFalse(SpellerManager.getInstance().check("frobnitz"));
        // A gutter click turns it back on: the * returns, and frobnitz passes again.
        click(dictionaries, 5);
        assertEquals("*" + path + "|", setting("userDicList"));
        assertTrue(SpellerManager.getInstance().check("frobnitz"));
    }

    @Test
    public void aClickOutsideTheGutterOnlySelects() {
        FocusAwareList languages = new SuggestionPopup().languageList;
        languages.setSelectedIndex(1);
        // At x 50 the click only selects the row, so neither the flag nor the saved setting
        // changes.
        click(languages, 50);
        assertTrue(enabled(languages, 1));
        assertEquals("en|ko|", setting("enabledLanguages"));
    }

    @Test
    public void theLastEnabledLanguageStaysOn() {
        FocusAwareList languages = new SuggestionPopup().languageList;
        languages.setSelectedIndex(1);
        space(languages);
        // With ko already off, en is the only enabled language, so space on it is ignored and en
        // stays on.
        languages.setSelectedIndex(0);
        space(languages);
        assertTrue(enabled(languages, 0));
        assertEquals("en|", setting("enabledLanguages"));
        // Turning ko back on restores the saved en|ko|, which the other tests of this class expect
        // from the shared settings.
        languages.setSelectedIndex(1);
        space(languages);
    }

    @Test
    public void theSelectionShowsOnlyWhileTheListHasTheFocus() {
        FocusAwareList languages = new SuggestionPopup().languageList;
        Color selection = languages.getSelectionBackground();
        // While the focus is away, the selection background equals the normal background, so the
        // selection does not show.
        languages.focusLost(new FocusEvent(languages, FocusEvent.FOCUS_LOST));
        assertEquals(languages.getBackground(), languages.getSelectionBackground());
        // With no row selected before, gaining the focus leaves row 0 selected and brings the old
        // selection colour back.
        languages.focusGained(new FocusEvent(languages, FocusEvent.FOCUS_GAINED));
        assertEquals(0, languages.getSelectedIndex());
        assertEquals(selection, languages.getSelectionBackground());
    }
}
