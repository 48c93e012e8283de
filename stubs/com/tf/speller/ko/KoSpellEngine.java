/*
 * Stand-in for the Korean engine module: checks a word against the loaded word list and the user
 * dictionary, alone or followed by a josa, and fills the suggestion engine for a wrong word.
 */
package com.tf.speller.ko;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class KoSpellEngine {
    private static KoSpellEngine instance;
    final Set words = new TreeSet();
    final Set josas = new HashSet();

    private KoSpellEngine() {
    }

    public static KoSpellEngine getInstance() {
        if (instance == null) {
            instance = new KoSpellEngine();
        }
        return instance;
    }

    /**
     * The word ends at its first NUL. out and flag are taken as the module passes them; this
     * stand-in writes nothing to out and has one way of checking.
     *
     * @return 0 when the word is correct, 1 when it is not; then the suggestion engine holds its
     *         suggestions
     */
    public int check(char[] word, char[] out, int flag) {
        int length = 0;
        while (length < word.length && word[length] != 0) {
            length++;
        }
        String w = new String(word, 0, length);
        KoSuggestionEngine.getInstance().suggestionCount = 0;
        if (isKnown(w)) {
            return 0;
        }
        for (int i = 1; i < w.length(); i++) {
            if (isKnown(w.substring(0, i)) && josas.contains(w.substring(i))) {
                return 0;
            }
        }
        KoSuggestionEngine.getInstance().suggest(w, words, josas);
        return 1;
    }

    private boolean isKnown(String w) {
        return words.contains(w) || KoUserDictionary.getInstance().contains(w);
    }
}
