/*
 * Exercises the Korean side: the output of KoreanSpeller.main, and check, suggest and user words
 * through SpellerManager.
 */
package com.tf.nspeller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

public class KoreanSpellingTest {
    @BeforeClass
    public static void freshUserHome() throws IOException {
        System.setProperty("user.home", Files.createTempDirectory(Paths.get("target"), "home").toString());
    }

    @Test
    public void mainPrintsTheSuggestionsForItsWord() throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured in UTF-8 with autoflush, so the Hangul decodes back unchanged with
        // toString("UTF-8").
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            KoreanSpeller.main(new String[0]);
        } finally {
            // System.out is put back even when main throws, so later tests still print to the
            // console.
            System.setOut(out);
        }
        assertEquals("야호는", printed.toString("UTF-8").trim());
    }

    @Test
    public void checksAndSuggestsThroughTheManager() {
        SpellerManager manager = SpellerManager.getInstance();
        assertTrue(manager.check("학교"));
        // The stem 학교 passes alone and with the josa 에서, but 학교요리 fails.
        assertTrue(manager.check("학교에서"));
        assertTrue(manager.check("이"));
        assertFalse(manager.check("야후는"));
        assertFalse(manager.check("학교요리"));
        // Both suggestions for 야후는 keep the josa 는 and change only the stem, in this order.
        assertArrayEquals(new String[] { "야구는", "야호는" }, manager.suggest("야후는"));
    }

    @Test
    public void userWordsAreAddedListedFirstAndRemoved() {
        SpellerManager manager = SpellerManager.getInstance();
        manager.addWord("frobnitz");
        manager.addWord("야후");
        // After adding only the stem 야후, the word 야후는 passes, so a user word can take a josa.
        assertTrue(manager.check("야후는"));
        // The Korean user word is listed before frobnitz, although it was added after it.
        assertArrayEquals(new String[] { "야후", "frobnitz" }, manager.getUserWords());
        manager.deleteWord("야후");
        assertFalse(manager.check("야후"));
        manager.addWord("야후");
        manager.clearUserWords();
        assertEquals(0, manager.getUserWords().length);
        assertFalse(manager.check("야후"));
    }
}
