// Stand-in for com.tf.common.control.TFButton of the maker's shared library: the suite's JButton.
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JButton;

public class TFButton extends JButton implements ActionComponent {
    public TFButton() {
    }

    public TFButton(Action action) {
        super(action);
    }
}
