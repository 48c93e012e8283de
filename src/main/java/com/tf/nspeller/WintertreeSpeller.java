/*
 * Spell checker for non-Korean languages, built on one Wintertree SSCE session per language and
 * kept in a static map so each language code gets one instance. Every session puts a single static
 * in-memory user lexicon ahead of its own lexicons, so words added or removed through any instance
 * affect all languages. Checking, suggestions and options go to the language's session, while
 * user-word calls go to the shared lexicon.
 */
package com.tf.nspeller;

import com.tf.xcom.nspeller.Speller;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.LexiconUpdateException;
import com.wintertree.ssce.LicenseKey;
import com.wintertree.ssce.MemTextLexicon;
import com.wintertree.ssce.PropSpellingSession;
import com.wintertree.ssce.SuggestionSet;
import com.wintertree.ssce.WordException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class WintertreeSpeller implements Speller {
    /** Wintertree SSCE license key. */
    private static final int LICENSE_KEY = 0x00000000;

    private String language;
    private static Map instances = new TreeMap();
    private PropSpellingSession session;
    private static MemTextLexicon userLexicon = new MemTextLexicon();

    private WintertreeSpeller(String lang) throws IOException {
        LicenseKey.setKey(LICENSE_KEY);
        language = lang;
        session = createSession(lang);
    }

    public static WintertreeSpeller getInstance(String lang) throws IOException {
        if (!instances.containsKey(lang)) {
            instances.put(lang, new WintertreeSpeller(lang));
        }
        return (WintertreeSpeller) instances.get(lang);
    }

    private PropSpellingSession createSession(String lang) throws IOException {
        // The language module is loaded first. Session settings come from /ssce_<lang>.properties,
        // falling back to /ssce_en.properties, and an IOException is thrown when neither resource
        // exists.
        com.tf.common.manager.AppManager.getInstance().loadModule("SPELLER_" + lang);

        Properties props = new Properties();
        InputStream is = WintertreeSpeller.class.getResourceAsStream("/ssce_" + lang
                + ".properties");
        if (is == null) {
            is = WintertreeSpeller.class.getResourceAsStream("/ssce_en.properties");
            if (is == null) {
                throw new IOException("Can't get InputStream of /ssce_" + lang + ".properties.");
            }
        }
        try {
            props.load(is);
        } finally {
            is.close();
        }
        PropSpellingSession ssceSession = new PropSpellingSession(props);

        // The shared user lexicon is placed at index 0 and the configured lexicons shift up by
        // one, so two configured lexicons give the array user, first, second.
        Lexicon[] lexicons = ssceSession.getLexicons();
        Lexicon[] newLexicons = new Lexicon[1 + lexicons.length];
        System.arraycopy(lexicons, 0, newLexicons, 1, lexicons.length);
        newLexicons[0] = userLexicon;
        ssceSession.setLexicons(newLexicons);

        return ssceSession;
    }

    public boolean check(String word) {
        // A zero result from the session means the word is accepted. Any other value counts as
        // misspelled.
        int result = session.check(word);
        return (result == 0);
    }

    public boolean check(String word, String lang) {
        return check(word);
    }

    public String[] suggest(String word) {
        // Asks for at most 5 suggestions, ranked by the session's own comparator, and copies them
        // in set order.
        SuggestionSet suggestionSet = new SuggestionSet(5);
        session.suggest(word, 5, session.comparator, suggestionSet);
        String[] res = new String[suggestionSet.size()];
        for (int i = 0; i < suggestionSet.size(); i++) {
            res[i] = suggestionSet.wordAt(i);
        }
        return res;
    }

    public String[] suggest(String word, String lang) {
        return suggest(word);
    }

    public void addWord(String word) {
        // Update failures are printed to standard error and otherwise ignored.
        try {
            userLexicon.addWord(word);
        } catch (LexiconUpdateException e) {
            System.err.println(e);
        }
    }

    public void deleteWord(String word) {
        try {
            userLexicon.deleteWord(word);
        } catch (WordException e) {
            System.err.println(e);
        } catch (LexiconUpdateException e) {
            System.err.println(e);
        }
    }

    public String[] getUserWords() {
        // Collecting into a TreeSet returns the words sorted and without duplicates.
        Set wordSet = new TreeSet();
        Enumeration enumeration = userLexicon.words();
        while (enumeration.hasMoreElements()) {
            wordSet.add(enumeration.nextElement());
        }
        String[] wordArray = new String[wordSet.size()];
        wordSet.toArray(wordArray);
        return wordArray;
    }

    public void setOption(int optType, boolean val) {
        session.setOption(optType, val);
    }

    public void clearUserWords() {
        // Empties the shared lexicon, so user words vanish for every language at once.
        userLexicon.clear();
    }
}
