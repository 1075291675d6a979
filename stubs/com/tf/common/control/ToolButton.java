// Stand-in for com.tf.common.control.ToolButton of the maker's shared library: a push button for tool bars and drop-downs.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JButton;

public class ToolButton extends JButton implements ActionComponent {
    public ToolButton() {
    }

    public ToolButton(String text) {
        super(text);
    }

    public ToolButton(Action action) {
        super(action);
    }
}
