// Stand-in for com.tf.common.control.ActionButton of the maker's shared library: a JButton driven by an Action.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JButton;

public class ActionButton extends JButton implements ActionComponent {
    public ActionButton(Action action) {
        super(action);
    }
}
