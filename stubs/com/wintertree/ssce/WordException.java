/*
 * Stand-in for the Wintertree SSCE engine: a word that a lexicon does not hold.
 */
package com.wintertree.ssce;

public class WordException extends Exception {
    public WordException(String message) {
        super(message);
    }
}
