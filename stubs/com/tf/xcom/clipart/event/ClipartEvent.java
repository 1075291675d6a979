// Stand-in for com.tf.xcom.clipart.event.ClipartEvent of the maker's shared library: a clip-art image that the
// gallery loaded: its encoded bytes and its format name (the file extension, e.g. "png", "wmf").
package com.tf.xcom.clipart.event;

import java.util.EventObject;

public class ClipartEvent extends EventObject {
    private final byte[] data;
    private final String format;

    public ClipartEvent(Object source, byte[] data, String format) {
        super(source);
        this.data = data;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public String getFormat() {
        return format;
    }
}
