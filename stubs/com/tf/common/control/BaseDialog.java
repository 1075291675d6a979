// Stand-in for com.tf.common.control.BaseDialog of the maker's shared library: a (modeless) JDialog owned by a window.
package com.tf.common.control;

import java.awt.Window;

import javax.swing.JDialog;

public class BaseDialog extends JDialog {
    public BaseDialog(Window owner) {
        super(owner);
    }
}
