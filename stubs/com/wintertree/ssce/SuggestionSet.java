/*
 * Stand-in for the Wintertree SSCE engine: the best suggestions for a word, best first.
 */
package com.wintertree.ssce;

import java.util.ArrayList;

public class SuggestionSet {
    private final int capacity;
    private final ArrayList words = new ArrayList();
    private final ArrayList scores = new ArrayList();

    public SuggestionSet(int capacity) {
        this.capacity = capacity;
    }

    public int size() {
        return words.size();
    }

    public String wordAt(int i) {
        return (String) words.get(i);
    }

    /**
     * Puts the word after those with the same or a lower score, and keeps only the best capacity
     * words. A word already there is not added again.
     */
    void add(String word, int score) {
        if (words.contains(word)) {
            return;
        }
        int i = 0;
        while (i < scores.size() && ((Integer) scores.get(i)).intValue() <= score) {
            i++;
        }
        words.add(i, word);
        scores.add(i, new Integer(score));
        if (words.size() > capacity) {
            words.remove(capacity);
            scores.remove(capacity);
        }
    }
}
