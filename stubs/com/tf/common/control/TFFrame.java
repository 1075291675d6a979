// Stand-in for com.tf.common.control.TFFrame of the maker's shared library: the application's top-level JFrame.
package com.tf.common.control;

import javax.swing.JFrame;

public class TFFrame extends JFrame {
    public TFFrame(String title) {
        super(title);
    }
}
