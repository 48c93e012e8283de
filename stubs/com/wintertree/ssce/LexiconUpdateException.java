/*
 * Stand-in for the Wintertree SSCE engine: a lexicon refused a change.
 */
package com.wintertree.ssce;

public class LexiconUpdateException extends Exception {
    public LexiconUpdateException(String message) {
        super(message);
    }
}
