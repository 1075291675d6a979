/*
 * Builds the format dialog with colour and line, size, picture and text box tabs for the shapes
 * selected on the editor's canvas, and shows it.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.action.ActionNames;
import com.tf.drawing.action.BaseShapeAction;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Opens the format dialog on the selected shapes ("Format Object...").
 */
public class FormatObjectAction extends BaseShapeAction {

	public FormatObjectAction() {
		configure(ActionNames.FORMAT_OBJECT_ACTION, true, true);
	}

	public void actionPerformed(ActionEvent e) {
		DrawingContext editor = getContext();
		// An empty selection returns before any dialog is built.
		if (editor.getCanvas().getShapeList().getSelectedShapes().size() < 1) {
			return;
		}
		Window owner = SwingUtilities.getWindowAncestor(editor.getComponent());

		// The dialog is owned by the enclosing window only when that window is a Frame; otherwise
		// it has no owner.
		FormatDialog dialog = new FormatDialog(owner instanceof Frame ? (Frame) owner : null, true);
		dialog.addColorLineTab();
		dialog.addSizeTab();
		dialog.addPictureTab();
		dialog.addTextBoxTab();
		dialog.installListener();
		dialog.setupFocusOrder();
		dialog.setFormatModel(editor.getCanvas());
		dialog.setEditor(editor);
		// The title is taken from the selected objects only after the format model and editor have
		// been set.
		dialog.updateTitle(dialog.getSelectedObjects());
		dialog.setVisible(true);
	}
}
