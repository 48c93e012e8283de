/*
 * Stand-in for the Wintertree SSCE engine: a word list that a spelling session checks against.
 */
package com.wintertree.ssce;

import java.util.Enumeration;

public interface Lexicon {
    /** The lexicon's words, in order. */
    Enumeration words();
}
