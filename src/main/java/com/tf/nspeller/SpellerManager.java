/*
 * Routes spell-checking calls to one Speller per language, keyed by language code in a sorted map.
 * Construction creates spellers for the enabled languages, then loads the active user dictionary
 * files and pushes the stored option flags, in that order because both steps act on spellers
 * already in the map. Calls that omit a language pick Korean when the word starts with a Korean
 * character, and otherwise the default language or English. A language missing from the map is
 * loaded on demand, with KoreanSpeller for 'ko' and WintertreeSpeller for every other code.
 */
package com.tf.nspeller;

import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.xcom.nspeller.CharTypes;
import com.tf.xcom.nspeller.Speller;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

class SpellerManager implements Speller {
    private Map spellers;
    private static SpellerManager instance;

    /**
     * Any failure during setup is printed and swallowed, leaving whatever spellers were added
     * before the failure.
     */
    private SpellerManager() {
        try {
            initSpellers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SpellerManager getInstance() {
        if (instance == null) {
            instance = new SpellerManager();
        }
        return instance;
    }

    private void initSpellers() throws Exception {
        spellers = new TreeMap();

        String[] langs = SpellerSettings.getInstance().getEnabledLanguages();

        // A language whose speller cannot be created is skipped. Its stack trace is printed only
        // in debug mode.
        for (int i = 0; i < langs.length; i++) {
           try {
                spellers.put(langs[i], getSpeller(langs[i]));
            } catch (Throwable t) {
                if (com.tf.common.debug.DebugMode.enabled) {
                    t.printStackTrace();
                }
            }
        }
        loadUserDictionaries();
        applyOptions();
    }

    /**
     * Returns the cached speller when present, otherwise creates and caches it; a null lang
     * returns null and caches nothing. For example, 'ko' maps to KoreanSpeller and 'fr' to
     * WintertreeSpeller.getInstance("fr").
     */
    private Speller getSpeller(String lang) throws IOException {
        Speller speller = null;

        if (lang != null) {
            if (spellers.containsKey(lang)) {
                speller = (Speller) spellers.get(lang);
            } else {
                if (lang.equals("ko")) {
                    speller = KoreanSpeller.getInstance();
                } else {
                    speller = WintertreeSpeller.getInstance(lang);
                }
                spellers.put(lang, speller);
            }
        }
        return speller;
    }

    /**
     * A speller is loaded only when the map holds none for lang, so an existing speller is never
     * replaced.
     */
    public void loadSpeller(String lang) throws IOException {
        if (spellers.get(lang) == null) {
            spellers.put(lang, getSpeller(lang));
        }
    }

    public void removeSpeller(String lang) {
        spellers.remove(lang);
    }

    /**
     * The word must be non-empty, since its first character picks the language.
     */
    public boolean check(String word) {
        if (CharTypes.isKorean(word.charAt(0))) {
            return check(word, "ko");
        } else {
            return check(word, SpellerSettings.getInstance().getDefaultLanguage());
        }
    }

    /**
     * result defaults to true, so some words pass without a lookup: those whose first character is
     * not a letter, single Latin letters, and words starting with letters that are neither Korean
     * nor English. For example, '3rd' and 'x' return true at once. If the speller cannot be
     * loaded, the word is reported as misspelled.
     */
    public boolean check(String word, String lang) {
        boolean result = true;
        if (word.equals("")) {
            return true;
        }
        if (Character.isLetter(word.charAt(0))) {
            if (word.length() == 1) {
                // single character
                if (isLatinChar(word.charAt(0))) {
                    return true;
                }
            }
            if (CharTypes.isKorean(word.charAt(0)) || CharTypes.isEnglish(word.charAt(0))) {
                Speller speller = (Speller) spellers.get(lang);
                if (speller == null) {
                    try {
                        loadSpeller(lang);
                        speller = (Speller) spellers.get(lang);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (speller == null) {
                        return false;
                    }
                }
                // Curly apostrophes are straightened before the lookup, so dictionary entries
                // written with plain apostrophes still match.
                result = speller.check(normalizeApostrophes(word));
            }
        }
        return result;
    }

    /**
     * Replaces each U+2019 right single quotation mark with an ASCII apostrophe, so 'don’t'
     * becomes 'don't'.
     */
    private String normalizeApostrophes(String word) {
        char[] c = word.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == 0x2019) {
                c[i] = 0x0027;
            }
        }
        return String.valueOf(c);
    }

    /**
     * True when the character falls in one of the five Latin Unicode blocks tested below.
     */
    private boolean isLatinChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        if (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN
                || unicodeBlock == Character.UnicodeBlock.LATIN_1_SUPPLEMENT
                || unicodeBlock == Character.UnicodeBlock.LATIN_EXTENDED_A
                || unicodeBlock == Character.UnicodeBlock.LATIN_EXTENDED_B
                || unicodeBlock == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL) {
            return true;
        }

        return false;
    }

    public String[] suggest(String word) {
        if (CharTypes.isKorean(word.charAt(0))) {
            return suggest(word, "ko");
        } else {
            return suggest(word, SpellerSettings.getInstance().getDefaultLanguage());
        }
    }

    /**
     * Unlike check, this sends the word unchanged and asks the speller whatever the first
     * character is. A language that cannot be loaded gives an empty array.
     */
    public String[] suggest(String word, String lang) {
        Speller speller = (Speller) spellers.get(lang);
        if (speller == null) {
            try {
                loadSpeller(lang);
                speller = (Speller) spellers.get(lang);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (speller == null) {
                return new String[] {
                };
            }
        }
        return speller.suggest(word);
    }

    /**
     * Non-Korean words always go to the English speller, whatever the default language is.
     */
    public void addWord(String word) {
        if (CharTypes.isKorean(word.charAt(0))) {
            addWord(word, "ko");
        } else {
            addWord(word, "en");
        }
    }

    public void addWord(String word, String lang) {
        Speller speller = (Speller) spellers.get(lang);
        if (speller == null) {
            try {
                loadSpeller(lang);
                speller = (Speller) spellers.get(lang);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (speller != null) {
            speller.addWord(word);
        }
    }

    public void deleteWord(String word) {
        if (CharTypes.isKorean(word.charAt(0))) {
            deleteWord(word, "ko");
        } else {
            deleteWord(word, "en");
        }
    }

    public void deleteWord(String word, String lang) {
        Speller speller = (Speller) spellers.get(lang);
        if (speller == null) {
            try {
                loadSpeller(lang);
                speller = (Speller) spellers.get(lang);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (speller != null) {
            speller.deleteWord(word);
        }
    }

    /**
     * Both the 'ko' and 'en' spellers must already be in the map. The Korean words come first in
     * the combined array.
     */
    public String[] getUserWords() {
        String[] koWords = ((Speller) spellers.get("ko")).getUserWords();
        String[] enWords = ((Speller) spellers.get("en")).getUserWords();
        String[] allWords = new String[koWords.length + enWords.length];
        System.arraycopy(koWords, 0, allWords, 0, koWords.length);
        System.arraycopy(enWords, 0, allWords, koWords.length, enWords.length);
        return allWords;
    }

    public void setOption(int optType, boolean val) {
        // options apply to every speller except the Korean one
        Object[] languageArray = spellers.keySet().toArray();
        // Every non-Korean speller in the map is cast to WintertreeSpeller. A speller added to the
        // map later does not receive options set before it arrived.
        for (int i = 0; i < languageArray.length; i++) {
            if (!languageArray[i].equals("ko")) {
                ((WintertreeSpeller) spellers.get(languageArray[i])).setOption(optType, val);
            }
        }
    }

    private void applyOptions() {
        // Each setting is parsed with Boolean.valueOf, so a missing key or any value other than
        // 'true' in any letter case turns that flag off. Each flag constant is paired with one
        // setting key.
        SpellerSettings settings = SpellerSettings.getInstance();
        setOption(0x00020000, Boolean.valueOf(settings.getSetting("allow_accented_caps_opt"))
                .booleanValue());
        setOption(0x00000001, Boolean.valueOf(settings.getSetting("case_sensitive_opt"))
                .booleanValue());
        setOption(0x00000002, Boolean.valueOf(settings.getSetting("ignore_all_caps_word_opt"))
                .booleanValue());
        setOption(0x00000004, Boolean.valueOf(settings.getSetting("ignore_capped_word_opt"))
                .booleanValue());
        setOption(0x00010000, Boolean.valueOf(settings.getSetting("ignore_domain_names_opt"))
                .booleanValue());
        setOption(0x00000008, Boolean.valueOf(settings.getSetting("ignore_mixed_case_opt"))
                .booleanValue());
        setOption(0x00000010, Boolean.valueOf(settings.getSetting("ignore_mixed_digits_opt"))
                .booleanValue());
        setOption(0x00000020, Boolean.valueOf(settings.getSetting("ignore_non_alpha_word_opt"))
                .booleanValue());
    }

    private void loadUserDictionaries() {
        // userDicList holds '|'-separated paths, and only those starting with '*' are active. For
        // example, '*a.dic|b.dic|*c.dic' gives a.dic and c.dic. With no setting or no active
        // entry, the current user words are left untouched.
        String userDicList = SpellerSettings.getInstance().getSetting("userDicList");
        if (userDicList == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(userDicList, "|");
        int tokenCount = st.countTokens();
        // The array is sized for every token, then trimmed to the cnt active entries before use.
        String[] userDictionaries = new String[tokenCount];
        String tempPath;
        int cnt = 0;
        while (st.hasMoreTokens()) {
            tempPath = st.nextToken();
            if (tempPath.startsWith("*")) { // == active entry
                userDictionaries[cnt++] = tempPath.substring(1); // remove leading '*'
            }
        }
        if (cnt == 0) {
            return;
        }
        String[] realDictionaries = new String[cnt];
        System.arraycopy(userDictionaries, 0, realDictionaries, 0, cnt);
        addUserDictionaries(realDictionaries);
    }

    /** Loads only the active user dictionaries that are local files. */
    private void loadFilteredUserDictionaries() {
        String userDicList = SpellerSettings.getInstance().getSetting("userDicList");
        if (userDicList == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(userDicList, "|");
        int tokenCount = st.countTokens();
        String[] userDictionaries = new String[tokenCount];
        String tempPath;
        int cnt = 0;
        // remove * and get local path
        while (st.hasMoreTokens()) {
            tempPath = st.nextToken();
            if (tempPath.startsWith("*")) { // == active entry
                tempPath = tempPath.substring(1);
                if (isLocalPath(tempPath)) {
                    userDictionaries[cnt++] = tempPath;
                }
            }
        }

        // Unlike loadUserDictionaries, an empty result clears the user words instead of keeping
        // them.
        if (cnt == 0) {
            clearUserWords();
            return;
        }

        String[] realDictionaries = new String[cnt];
        System.arraycopy(userDictionaries, 0, realDictionaries, 0, cnt);
        addUserDictionaries(realDictionaries);
    }

    /**
     * Only 'ko' and 'en' are cleared. WintertreeSpeller keeps one user lexicon for all its
     * instances, so clearing 'en' empties it for every non-Korean language.
     */
    public void clearUserWords() {
        Speller korean = (Speller) spellers.get("ko");
        if (korean != null) {
            korean.clearUserWords();
        }
        Speller english = (Speller) spellers.get("en");
        if (english != null) {
            english.clearUserWords();
        }
    }

    void addUserDictionaries(String[] aPath) {
        // Words from all allowed files are merged into a sorted set, so a word found in several
        // files is registered once. The old user words are then cleared, and each word is added
        // through addWord, which routes it by its first character.
        Set allDictWords = new TreeSet();
        for (int i = 0; i < aPath.length; i++) {
            if (isDictionaryPathAllowed(aPath[i])) {
                allDictWords.addAll(readDictionaryWords(aPath[i]));
            }
        }

        // now register the words
        clearUserWords();

        Iterator itr = allDictWords.iterator();
        while (itr.hasNext()) {
            String word = (String) itr.next();
            addWord(word);
        }
    }

    /** @return true if the <code>aPath</code> may be read as a user dictionary */
    static boolean isDictionaryPathAllowed(String aPath) {
        return isLocalPath(aPath);
    }

    /** @return true if the <code>aPath</code> represents a local path */
    static boolean isLocalPath(String aPath) {
        // Only the two prefixes tested here count as non-local. Any other string, including a
        // relative path, is treated as local.
        return !(aPath.startsWith("http://") || aPath.startsWith("pfs://"));
    }

    /**
     * Read dictionary words from the given <code>aPath</code>
     * @param aPath find dictionary from here.
     */
    private Set readDictionaryWords(String aPath) {
        // Each line of the file becomes one word, decoded with the platform default charset. A
        // missing file gives an empty set, and any error is printed and returns the words read so
        // far.
        Set result = new TreeSet();

        try {
            File f = new File(aPath);
            if (f.exists()) {
                XFile file = new XFile(aPath);
                BufferedReader reader = new BufferedReader(new InputStreamReader(XFUtil
                        .getInputStream(file)));
                String line;
                while ((line = reader.readLine()) != null) {
                    result.add(line);
                }
                reader.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
}
