/*
 * Stand-in for the host office suite's debug switch: a static flag, off.
 */
package com.tf.common.debug;

public class DebugMode {
    public static boolean enabled = false;

    private DebugMode() {
    }
}
