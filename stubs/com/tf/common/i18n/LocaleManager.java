// Stand-in for com.tf.common.i18n.LocaleManager of the maker's shared library: the user-interface locale
// (the JVM default) and, besides Locale.US, a locale that measures in inches.
package com.tf.common.i18n;

import java.util.Locale;

public final class LocaleManager {
    /** English (Liberia), another locale using inches. */
    public static final Locale INCH_LOCALE = new Locale("en", "LR");

    private LocaleManager() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
