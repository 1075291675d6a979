// Stand-in for com.tf.common.control.IconMenu of the maker's shared library: a JMenu whose popup holds icon buttons.
package com.tf.common.control;

import javax.swing.JMenu;

public class IconMenu extends JMenu {
    public IconMenu(String text) {
        super(text);
    }
}
