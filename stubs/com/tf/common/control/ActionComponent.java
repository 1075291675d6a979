// Stand-in for com.tf.common.control.ActionComponent of the maker's shared library: a control that carries an Action.
package com.tf.common.control;

import javax.swing.Action;

public interface ActionComponent {
    Action getAction();
}
