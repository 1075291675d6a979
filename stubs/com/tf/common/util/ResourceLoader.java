// Stand-in for com.tf.common.util.ResourceLoader of the maker's shared library: a java.util.ResourceBundle wrapper.
package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceLoader {
    private final ResourceBundle bundle;

    private ResourceLoader(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** @throws java.util.MissingResourceException if there is no such bundle */
    public static ResourceLoader getBundle(String baseName, Locale locale, ClassLoader loader) {
        return new ResourceLoader(ResourceBundle.getBundle(baseName, locale, loader));
    }

    /** @throws java.util.MissingResourceException if there is no such key */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
