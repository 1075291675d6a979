// Stand-in for com.tf.common.control.ToggleToolButton of the maker's shared library: a toggle button for tool bars and popups.
package com.tf.common.control;

import javax.swing.JToggleButton;

public class ToggleToolButton extends JToggleButton implements ActionComponent {
}
