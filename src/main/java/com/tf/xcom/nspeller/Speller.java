package com.tf.xcom.nspeller;

/**
 * A spell checker for one language or, as the manager, for all of them. A word is correct when
 * check gives true; suggest gives the replacements for a wrong one. User words are shared by the
 * spellers of one engine.
 */
public interface Speller {
    boolean check(String word);

    /**
     * lang is a language code such as "en" or "ko", as the tests pass it.
     */
    boolean check(String word, String lang);

    String[] suggest(String word);

    String[] suggest(String word, String lang);

    void addWord(String word);

    void deleteWord(String word);

    String[] getUserWords();

    void clearUserWords();
}
