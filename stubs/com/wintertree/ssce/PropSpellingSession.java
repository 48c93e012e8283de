/*
 * Stand-in for the Wintertree SSCE engine: a spelling session set up from properties, whose
 * "lexicons" names the word lists it opens from the class path (comma-separated; UTF-8, one word
 * a line). A word is correct when a lexicon holds it under the options, or when an option passes
 * words of its kind over.
 */
package com.wintertree.ssce;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class PropSpellingSession {
    /** The option bits, named by the settings that the module keeps for them. */
    static final int CASE_SENSITIVE = 0x00000001;
    static final int IGNORE_ALL_CAPS_WORD = 0x00000002;
    static final int IGNORE_CAPPED_WORD = 0x00000004;
    static final int IGNORE_MIXED_CASE = 0x00000008;
    static final int IGNORE_MIXED_DIGITS = 0x00000010;
    static final int IGNORE_NON_ALPHA_WORD = 0x00000020;
    static final int IGNORE_DOMAIN_NAMES = 0x00010000;
    static final int ALLOW_ACCENTED_CAPS = 0x00020000;

    public WordComparator comparator = new WordComparator();
    private Lexicon[] lexicons;
    private int options;

    public PropSpellingSession(Properties props) throws IOException {
        String[] names = props.getProperty("lexicons", "").split(",");
        ArrayList opened = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            if (name.length() == 0) {
                continue;
            }
            InputStream is = PropSpellingSession.class.getResourceAsStream(name);
            if (is == null) {
                throw new IOException("Can't open the lexicon " + name);
            }
            MemTextLexicon lexicon = new MemTextLexicon();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            for (String line; (line = reader.readLine()) != null;) {
                if (line.trim().length() > 0) {
                    lexicon.words.add(line.trim());
                }
            }
            reader.close();
            opened.add(lexicon);
        }
        lexicons = (Lexicon[]) opened.toArray(new Lexicon[opened.size()]);
    }

    public Lexicon[] getLexicons() {
        return lexicons;
    }

    public void setLexicons(Lexicon[] lexicons) {
        this.lexicons = lexicons;
    }

    public void setOption(int option, boolean on) {
        options = on ? (options | option) : (options & ~option);
    }

    private boolean isSet(int option) {
        return (options & option) != 0;
    }

    /** @return 0 when the word is correct, 1 when it is misspelt */
    public int check(String word) {
        if (isPassedOver(word)) {
            return 0;
        }
        for (int i = 0; i < lexicons.length; i++) {
            for (Enumeration e = lexicons[i].words(); e.hasMoreElements();) {
                if (spells(word, (String) e.nextElement())) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /** Whether an ignore option passes the word over, e.g. "NASA" with IGNORE_ALL_CAPS_WORD. */
    private boolean isPassedOver(String word) {
        boolean letter = false, lower = false, upper = false, upperInside = false, digit = false;
        for (int i = 0; i < word.length(); i++) {
            char c = word.charAt(i);
            letter |= Character.isLetter(c);
            lower |= Character.isLowerCase(c);
            upper |= Character.isUpperCase(c);
            upperInside |= i > 0 && Character.isUpperCase(c);
            digit |= Character.isDigit(c);
        }
        int dot = word.indexOf('.');
        return (isSet(IGNORE_ALL_CAPS_WORD) && upper && !lower)
                || (isSet(IGNORE_CAPPED_WORD) && upper && !upperInside)
                || (isSet(IGNORE_MIXED_CASE) && lower && upperInside)
                || (isSet(IGNORE_MIXED_DIGITS) && digit)
                || (isSet(IGNORE_NON_ALPHA_WORD) && !letter)
                || (isSet(IGNORE_DOMAIN_NAMES) && dot > 0 && dot < word.length() - 1);
    }

    /**
     * Whether the word writes the lexicon entry, letter by letter. With ALLOW_ACCENTED_CAPS a
     * capital may leave out the accent of the entry's letter: "ECOLE" writes "école".
     */
    private boolean spells(String word, String entry) {
        if (word.length() != entry.length()) {
            return false;
        }
        boolean allCaps = word.equals(word.toUpperCase());
        for (int i = 0; i < word.length(); i++) {
            char w = word.charAt(i);
            char e = entry.charAt(i);
            boolean capitalAllowed = i == 0 || allCaps;
            if (!sameLetter(w, e, capitalAllowed)
                    && !(isSet(ALLOW_ACCENTED_CAPS) && Character.isUpperCase(w)
                            && sameLetter(w, withoutAccent(e), capitalAllowed))) {
                return false;
            }
        }
        return true;
    }

    /** Takes the accent off a letter: 'é' gives 'e'. */
    private static char withoutAccent(char c) {
        return Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).charAt(0);
    }

    /**
     * Without CASE_SENSITIVE case does not count. With it, the word may hold the capital of the
     * entry's letter only where a capital may stand: the first letter, or any in an all-caps word.
     */
    private boolean sameLetter(char w, char e, boolean capitalAllowed) {
        if (isSet(CASE_SENSITIVE)) {
            return w == e || (capitalAllowed && w == Character.toUpperCase(e));
        }
        return Character.toLowerCase(w) == Character.toLowerCase(e);
    }

    /**
     * Fills the set with the lexicon words closest to the word by the comparator: at most depth
     * edits away, and fewer edits than the word has letters.
     */
    public void suggest(String word, int depth, WordComparator comparator, SuggestionSet set) {
        for (int i = 0; i < lexicons.length; i++) {
            for (Enumeration e = lexicons[i].words(); e.hasMoreElements();) {
                String entry = (String) e.nextElement();
                int distance = comparator.compare(word, entry);
                if (distance <= depth && distance < word.length()) {
                    set.add(entry, distance);
                }
            }
        }
    }
}
