// Stand-in for com.tf.common.control.ControlPopupMenu of the maker's shared library: the JPopupMenu that controls drop down.
package com.tf.common.control;

import javax.swing.JPopupMenu;

public class ControlPopupMenu extends JPopupMenu {
}
