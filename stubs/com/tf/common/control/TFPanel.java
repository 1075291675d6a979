// Stand-in for com.tf.common.control.TFPanel of the maker's shared library: the suite's JPanel.
package com.tf.common.control;

import javax.swing.JPanel;

public class TFPanel extends JPanel {
}
