// Stand-in for com.tf.common.control.CommandButton of the maker's shared library: a JButton driven by an Action.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JButton;

public class CommandButton extends JButton implements ActionComponent {
    public CommandButton(Action action) {
        super(action);
    }
}
