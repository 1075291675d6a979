// Stand-in for com.tf.common.control.event.ValueChangeListener of the maker's shared library: told when a control's value changes.
package com.tf.common.control.event;

import java.util.EventListener;

public interface ValueChangeListener extends EventListener {
    void valueChanged(ValueChangeEvent e);
}
