/*
 * Stand-in for the host office suite's string resources: a resource bundle that answers null for
 * a key it does not hold.
 */
package com.tf.common.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceStrings {
    private final ResourceBundle bundle;

    private ResourceStrings(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static ResourceStrings getBundle(String name, Locale locale, ClassLoader loader) {
        return new ResourceStrings(ResourceBundle.getBundle(name, locale, loader));
    }

    /** @return the string, or null when the bundle has no such key */
    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
