// Stand-in for com.tf.common.control.BaseLabel of the maker's shared library: the suite's JLabel.
package com.tf.common.control;

import javax.swing.JLabel;

public class BaseLabel extends JLabel {
    public BaseLabel(String text) {
        super(text);
    }
}
