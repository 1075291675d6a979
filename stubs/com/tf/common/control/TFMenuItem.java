// Stand-in for com.tf.common.control.TFMenuItem of the maker's shared library: a JMenuItem built from an Action.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class TFMenuItem extends JMenuItem {
    public TFMenuItem(Action action) {
        super(action);
    }
}
