/*
 * Stand-in for the Korean engine module: the suggestions for the last wrong word, each
 * NUL-terminated.
 */
package com.tf.speller.ko;

import java.util.Iterator;
import java.util.Set;

public class KoSuggestionEngine {
    private static final int MAX_SUGGESTIONS = 10;
    private static KoSuggestionEngine instance;
    public int suggestionCount;
    public char[][] suggestionWords = new char[MAX_SUGGESTIONS][];

    private KoSuggestionEngine() {
    }

    public static KoSuggestionEngine getInstance() {
        if (instance == null) {
            instance = new KoSuggestionEngine();
        }
        return instance;
    }

    /**
     * Splits the word into a stem and a josa (or none), longest stem first, and suggests each
     * listed word one jamo away from the stem, with the josa kept: 야후는 gives 야구는 and 야호는.
     * The engine empties the buffers before it calls this.
     */
    void suggest(String word, Set words, Set josas) {
        for (int end = word.length(); end > 0; end--) {
            String stem = word.substring(0, end);
            String josa = word.substring(end);
            if (josa.length() > 0 && !josas.contains(josa)) {
                continue;
            }
            for (Iterator it = words.iterator(); it.hasNext()
                    && suggestionCount < MAX_SUGGESTIONS;) {
                String listed = (String) it.next();
                if (isOneJamoAway(stem, listed)) {
                    suggestionWords[suggestionCount++] = (listed + josa + '\0').toCharArray();
                }
            }
        }
    }

    /**
     * Whether two words of one length differ in one jamo (an initial, a vowel or a final) of one
     * syllable. A character other than a Hangul syllable counts as three jamo.
     */
    private static boolean isOneJamoAway(String a, String b) {
        if (a.length() != b.length()) {
            return false;
        }
        int differences = 0;
        for (int i = 0; i < a.length(); i++) {
            int x = a.charAt(i) - 0xAC00;
            int y = b.charAt(i) - 0xAC00;
            if (x == y) {
                continue;
            } else if (x < 0 || y < 0 || x >= 11172 || y >= 11172) {
                differences += 3;
            } else {
                differences += (x / 588 != y / 588 ? 1 : 0) + (x / 28 % 21 != y / 28 % 21 ? 1 : 0)
                        + (x % 28 != y % 28 ? 1 : 0);
            }
        }
        return differences == 1;
    }
}
