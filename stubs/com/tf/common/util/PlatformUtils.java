/*
 * Stand-in for the host office suite's platform test, read from os.name.
 */
package com.tf.common.util;

public class PlatformUtils {
    private PlatformUtils() {
    }

    public static boolean isMacOS() {
        return System.getProperty("os.name").startsWith("Mac");
    }
}
