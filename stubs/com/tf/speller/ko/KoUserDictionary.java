/*
 * Stand-in for the Korean engine module: the words that the user added, held in memory.
 */
package com.tf.speller.ko;

import java.util.Set;
import java.util.TreeSet;

public class KoUserDictionary {
    /** How many words the dictionary holds. */
    public static int wordCount;
    private static KoUserDictionary instance;
    private final Set words = new TreeSet();

    private KoUserDictionary() {
    }

    public static KoUserDictionary getInstance() {
        if (instance == null) {
            instance = new KoUserDictionary();
        }
        return instance;
    }

    public void addWord(String word) {
        words.add(word);
        wordCount = words.size();
    }

    public void deleteWord(String word) {
        words.remove(word);
        wordCount = words.size();
    }

    /**
     * The selector names a kind of word list; 'A', all the words, is the one the module asks for
     * and the only one this stand-in keeps. The words come sorted.
     */
    public String[] getWords(char selector) {
        String[] result = new String[words.size()];
        words.toArray(result);
        return result;
    }

    boolean contains(String word) {
        return words.contains(word);
    }
}
