/*
 * Korean spell checker that wraps an engine working on NUL-terminated char arrays, plus a josa
 * list read from a resource file whose entries pass without consulting the engine. The single
 * instance loads the engine dictionary and the josa list on first use. check and suggest then call
 * the shared engine, and suggest reads the suggestion buffers that the engine's check call leaves
 * behind. User words go to a separate user dictionary singleton.
 */
package com.tf.nspeller;

import com.tf.speller.ko.KoDictionaryLoader;
import com.tf.speller.ko.KoSpellEngine;
import com.tf.speller.ko.KoSpellerConfig;
import com.tf.speller.ko.KoSuggestionEngine;
import com.tf.xcom.nspeller.Speller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class KoreanSpeller implements Speller {
    private static KoreanSpeller instance;
    private static KoSpellEngine dictionary;
    private static final String DATA_PATH = "/com/tf/speller/ko/";
    /**
     * The array is fixed at 555 slots, so josa.dic may hold at most 555 lines. Slots for lines
     * starting with ';' stay null, and a null slot never equals a checked word.
     */
    private static final String[] josaList = new String[555];
    private static final int DEFAULT_FLAG = 0x1;

    private KoreanSpeller() {
        loadLexicon();
        initJosaList();
    }

    private void loadLexicon() {
        com.tf.common.manager.AppManager.getInstance().loadModule("SPELLER_ko");
        KoSpellerConfig config = KoSpellerConfig.getInstance();
        config.setDataPath(DATA_PATH);
        if (KoDictionaryLoader.getInstance().load(config.getDataPath()) != 0) {
            // a failed load is ignored
        }
        dictionary = KoSpellEngine.getInstance();
    }

    private void initJosaList() {
        try {
            InputStream is = getClass().getResourceAsStream(DATA_PATH + "josa.dic");
            // The file is decoded as EUC-KR. The counter advances on comment lines too, so each
            // entry keeps its line position.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "euckr"));
            int i = 0;
            String josa;
            while ((josa = reader.readLine()) != null) {
                if (!josa.startsWith(";")) {
                    josaList[i] = josa;
                }
                i++;
            }
            is.close();
            reader.close();
        } catch (IOException e) {
            System.out.println("jdoe: Speller_ko.initJosaList()...IOException...");
        }

    }

    public static KoreanSpeller getInstance() {
        if (instance == null) {
            instance = new KoreanSpeller();
        }
        return instance;
    }

    /**
     * Words in the josa list pass at once. Otherwise the word is copied into an array one char
     * longer with a trailing NUL, which is passed as both input and output buffer; a zero return
     * from the engine means the word is accepted.
     */
    public boolean check(String word) {
        if (Arrays.asList(josaList).contains(word)) {
            return true;
        }
        char[] wordArr = new char[word.length() + 1];
        word.getChars(0, word.length(), wordArr, 0);
        wordArr[word.length()] = 0;
        return (dictionary.check(wordArr, wordArr, DEFAULT_FLAG) == 0);
    }

    public boolean check(String word, String lang) {
        return check(word);
    }

    /**
     * Runs the engine on the word, then reads its suggestion buffers and cuts each entry at its
     * first NUL char.
     */
    public String[] suggest(String word) {
        // The check call is made only to fill KoSuggestionEngine's count and word buffers, and its
        // result is discarded. For example, a buffer holding 'ab' followed by NULs yields 'ab'.
        dictionary.check((word + '\0').toCharArray(), new char[word.length() + 1], DEFAULT_FLAG);
        KoSuggestionEngine engine = KoSuggestionEngine.getInstance();
        String[] suggestions = new String[engine.suggestionCount];

        for (int i = 0; i < engine.suggestionCount; i++) {
            String s = new String(engine.suggestionWords[i]);
            suggestions[i] = s.substring(0, s.indexOf(0));
        }
        return suggestions;
    }

    public String[] suggest(String word, String lang) {
        return suggest(word);
    }

    public void addWord(String word) {
        com.tf.speller.ko.KoUserDictionary.getInstance().addWord(word);
    }

    public void deleteWord(String word) {
        com.tf.speller.ko.KoUserDictionary.getInstance().deleteWord(word);
    }

    public String[] getUserWords() {
        // Only the first wordCount entries of the returned array are real words, and they are
        // copied into an array of exactly that size.
        String[] wordArray = com.tf.speller.ko.KoUserDictionary.getInstance().getWords('A');
        String[] userWords = new String[com.tf.speller.ko.KoUserDictionary.wordCount];
        for (int i = 0; i < userWords.length; i++) {
            userWords[i] = wordArray[i];
        }
        return userWords;
    }

    public void clearUserWords() {
        // A snapshot of the words is taken first, then each word is removed through deleteWord.
        String[] words = getUserWords();
        for (int i = 0; i < words.length; i++) {
            deleteWord(words[i]);
        }
    }

    /**
     * Prints the suggestions for one fixed Korean word, one per line.
     */
    public static void main(String[] args) {
        String word = "\uc57c\ud6fc\ub294";
        KoreanSpeller spell = KoreanSpeller.getInstance();
        String[] suggestions = spell.suggest(word);
        for (int i = 0; i < suggestions.length; i++) {
            System.out.println(suggestions[i]);
        }
    }
}
