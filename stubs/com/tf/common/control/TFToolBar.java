// Stand-in for com.tf.common.control.TFToolBar of the maker's shared library: the suite's JToolBar.
package com.tf.common.control;

import javax.swing.JToolBar;

public class TFToolBar extends JToolBar {
}
