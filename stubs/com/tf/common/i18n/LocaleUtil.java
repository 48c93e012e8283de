/*
 * Stand-in for the host office suite's locale setting: the JVM's default locale.
 */
package com.tf.common.i18n;

import java.util.Locale;

public class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
