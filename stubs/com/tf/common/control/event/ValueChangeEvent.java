// Stand-in for com.tf.common.control.event.ValueChangeEvent of the maker's shared library: its source is the changed control.
package com.tf.common.control.event;

import java.util.EventObject;

public class ValueChangeEvent extends EventObject {
    public ValueChangeEvent(Object source) {
        super(source);
    }
}
