// Stand-in for com.tf.common.util.PlatformUtil of the maker's shared library: whether the system look and feel is
// used (system property tf.systemLook=true) or the suite's own (custom) look.
package com.tf.common.util;

public final class PlatformUtil {
    private PlatformUtil() {
    }

    public static boolean useSystemLook() {
        return Boolean.getBoolean("tf.systemLook");
    }

    public static boolean isCustomLookSupported() {
        return !useSystemLook();
    }
}
