// Stand-in for com.tf.common.control.TFToggleButton of the maker's shared library: the suite's JToggleButton.
package com.tf.common.control;

import javax.swing.JToggleButton;

public class TFToggleButton extends JToggleButton implements ActionComponent {
    public TFToggleButton() {
    }

    public TFToggleButton(String text) {
        super(text);
    }
}
