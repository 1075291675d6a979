// Stand-in for com.tf.common.swing.BasicAction of the maker's shared library: base class of the suite's actions.
package com.tf.common.swing;

import javax.swing.AbstractAction;

public abstract class BasicAction extends AbstractAction {
}
