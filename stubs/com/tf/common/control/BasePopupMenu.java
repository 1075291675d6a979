// Stand-in for com.tf.common.control.BasePopupMenu of the maker's shared library: base of the suite's popup panels.
package com.tf.common.control;

public class BasePopupMenu extends ControlPopupMenu {
}
