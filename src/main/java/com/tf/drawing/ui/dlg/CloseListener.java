/*
 * Closes the format dialog on an action event, but only when FormatDialog.applyChanges returns
 * true; when it returns false, the dialog stays open.
 */
package com.tf.drawing.ui.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {

	private final FormatDialog dialog;
	
	private CloseListener(FormatDialog dialog) {
		this.dialog = dialog;
	    }
	
    public void actionPerformed(ActionEvent evt) {
        if (FormatDialog.applyChanges(dialog))
        	dialog.dispose();
        }

	CloseListener(FormatDialog dialog, ConstructorAccessTag tag) {
		this(dialog);
	    }
	}
