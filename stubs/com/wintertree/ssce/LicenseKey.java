/*
 * Stand-in for the Wintertree SSCE engine, which no registry serves: the licence key that a
 * program hands to the engine. This stand-in only keeps it; it makes and checks no key.
 */
package com.wintertree.ssce;

public class LicenseKey {
    static int key;

    private LicenseKey() {
    }

    public static void setKey(int k) {
        key = k;
    }
}
