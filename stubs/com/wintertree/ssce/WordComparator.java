/*
 * Stand-in for the Wintertree SSCE engine: how far one word is from another, for suggestions.
 */
package com.wintertree.ssce;

public class WordComparator {
    /**
     * The edit distance, ignoring case: the fewest letters inserted, deleted or replaced that turn
     * one word into the other. "helo" is 1 from "hello".
     */
    public int compare(String word, String other) {
        String a = word.toLowerCase();
        String b = other.toLowerCase();
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + cost);
                diagonal = above;
            }
        }
        return row[b.length()];
    }
}
