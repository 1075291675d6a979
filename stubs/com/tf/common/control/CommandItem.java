// Stand-in for com.tf.common.control.CommandItem of the maker's shared library: a menu item that holds an action command.
package com.tf.common.control;

import javax.swing.JMenuItem;

public class CommandItem extends JMenuItem {
}
