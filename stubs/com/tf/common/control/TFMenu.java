// Stand-in for com.tf.common.control.TFMenu of the maker's shared library: a JMenu whose arrow icon may trail the text.
package com.tf.common.control;

import javax.swing.JMenu;

public class TFMenu extends JMenu {
    public TFMenu(String text) {
        super(text);
    }

    /** Arrow type 1 puts the menu's (arrow) icon after the text; other values put it before. */
    public void setArrowType(int type) {
        setHorizontalTextPosition(type == 1 ? LEADING : TRAILING);
    }
}
