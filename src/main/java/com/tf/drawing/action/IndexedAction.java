package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action which holds an action index.
 */
public class IndexedAction extends AbstractAction {
	protected int actionIndex;

	/**
	 * Constructs an indexed action.
	 * @param actionIndex the action index.
	 */
	public IndexedAction(int actionIndex) {
		this.actionIndex = actionIndex;
	}

	/**
	 * Performs this action.
	 * @param evt the event.
	 */
	public void actionPerformed(ActionEvent evt) {
	}
}
