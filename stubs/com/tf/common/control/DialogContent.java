// Stand-in for com.tf.common.control.DialogContent of the maker's shared library: a tool-bar-like panel shown in a dialog.
package com.tf.common.control;

import javax.swing.JToolBar;

public class DialogContent extends JToolBar {
}
