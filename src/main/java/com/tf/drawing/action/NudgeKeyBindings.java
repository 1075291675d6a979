/*
 * Fills a component's ActionMap with one entry per name in KEY_NAMES, pairing each name with what
 * createAction returns for the same index.
 */
package com.tf.drawing.action;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.JComponent;

public class NudgeKeyBindings {
	public static final String[] KEY_NAMES = new String[] {
		"MoveUp", "MoveLeft", "MoveDown", "MoveRight", "Delete"
	};
	
	
	
	public static void bindKeys(JComponent component) {
		ActionMap actionMap = component.getActionMap();
		
		for (int i = 0; i < KEY_NAMES.length; i++) {
			actionMap.put(getKeyName(i), createAction(i));
		}
	}
	
	public static AbstractAction createAction(int i) {
		return null;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for any i outside 0 to 4.
	 */
	public static String getKeyName(int i) {
		return KEY_NAMES[i];
	}
}
