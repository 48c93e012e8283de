/*
 * Stand-in for the host office suite's UI manager: asks the current look and feel.
 */
package com.tf.common.swing;

import javax.swing.UIManager;

public class TFUIManager {
    private TFUIManager() {
    }

    public static boolean isNativeLookAndFeel() {
        return UIManager.getLookAndFeel().isNativeLookAndFeel();
    }
}
