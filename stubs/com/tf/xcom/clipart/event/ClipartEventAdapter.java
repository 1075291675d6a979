// Stand-in for com.tf.xcom.clipart.event.ClipartEventAdapter of the maker's shared library: receives clip-art
// gallery events; does nothing unless overridden.
package com.tf.xcom.clipart.event;

public class ClipartEventAdapter {
    public void imageLoaded(ClipartEvent e) {
    }
}
