/*
 * Exercises the English side of SpellerManager through its public calls: which words check
 * accepts, what suggest returns, and how user words are added, listed, deleted and cleared.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnglishSpellingTest {
    @BeforeClass
    public static void freshUserHome() throws IOException {
        // AppManager builds its data folder from user.home, so the settings and user words of this
        // class start in a new, empty folder under target.
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
    }

    @Test
    public void checksAndSuggestsByTheManagersRules() {
        SpellerManager manager = SpellerManager.getInstance();
        assertTrue(manager.check("hello"));
        // With the _opt flags false, as a first start writes them, hELLO passes but the all-caps
        // XYZZY fails.
        assertTrue(manager.check("hELLO"));
        assertFalse(manager.check("helo"));
        assertFalse(manager.check("XYZZY"));
        assertTrue(manager.check("don\u2019t"));
        // An empty word passes, as do a word with digits, a single letter and a word with no ASCII
        // letters.
        assertTrue(manager.check("", "en"));
        assertTrue(manager.check("42nd"));
        assertTrue(manager.check("q"));
        assertTrue(manager.check("\u043f\u0440\u0438\u0432\u0435\u0442"));

        String[] suggestions = manager.suggest("helo");
        assertEquals(5, suggestions.length);
        assertEquals("hello", suggestions[0]);
        assertEquals(0, manager.suggest("zzzzzzzzzzzz").length);
    }

    @Test
    public void userWordsAreAddedListedDeletedAndCleared() {
        SpellerManager manager = SpellerManager.getInstance();
        manager.addWord("frobnitz");
        manager.addWord("blorp");
        assertTrue(manager.check("frobnitz"));
        // blorp is listed before frobnitz, the reverse of the order they were added in.
        assertArrayEquals(new String[] { "blorp", "frobnitz" }, manager.getUserWords());
        manager.deleteWord("frobnitz");
        assertFalse(manager.check("frobnitz"));
        manager.clearUserWords();
        assertEquals(0, manager.getUserWords().length);
        assertFalse(manager.check("blorp"));
    }
}
