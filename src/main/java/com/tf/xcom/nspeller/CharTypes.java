package com.tf.xcom.nspeller;

/**
 * Character classes that pick a word's speller.
 */
public class CharTypes {
    private CharTypes() {
    }

    /** @return true for Hangul syllables and Hangul jamo, the conjoining and the compatibility ones */
    public static boolean isKorean(char c) {
        // UnicodeBlock.of gives null for an unassigned char, and null matches no block, so the
        // result is false.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.HANGUL_JAMO
                || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO;
    }

    /** @return true for the ASCII letters */
    public static boolean isEnglish(char c) {
        // Accented and full-width letters give false.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
