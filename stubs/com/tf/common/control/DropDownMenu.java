// Stand-in for com.tf.common.control.DropDownMenu of the maker's shared library: dialog content that drops down
// from a button or, standalone, sits in its own window (then it draws no border of its own).
package com.tf.common.control;

public class DropDownMenu extends DialogContent {
    public void setStandalone(boolean standalone) {
        setBorderPainted(!standalone);
    }
}
