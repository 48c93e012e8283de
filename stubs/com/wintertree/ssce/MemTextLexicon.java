/*
 * Stand-in for the Wintertree SSCE engine: a lexicon of words held in memory, also used for the
 * word lists that a session loads.
 */
package com.wintertree.ssce;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;

public class MemTextLexicon implements Lexicon {
    final Set words = new TreeSet();

    /** A word is one line of a text lexicon, so it may not be empty or hold white space. */
    public void addWord(String word) throws LexiconUpdateException {
        if (word.length() == 0 || word.split("\\s", -1).length > 1) {
            throw new LexiconUpdateException("Not a word: \"" + word + "\"");
        }
        words.add(word);
    }

    /** The LexiconUpdateException is part of the signature; memory holds every change. */
    public void deleteWord(String word) throws WordException, LexiconUpdateException {
        if (!words.remove(word)) {
            throw new WordException("Not in the lexicon: \"" + word + "\"");
        }
    }

    public Enumeration words() {
        return Collections.enumeration(words);
    }

    public void clear() {
        words.clear();
    }
}
