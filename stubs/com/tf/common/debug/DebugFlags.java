// Stand-in for com.tf.common.debug.DebugFlags of the maker's shared library: debug output on with -Dtf.debug=true.
package com.tf.common.debug;

public final class DebugFlags {
    public static final boolean DEBUG = Boolean.getBoolean("tf.debug");

    private DebugFlags() {
    }
}
