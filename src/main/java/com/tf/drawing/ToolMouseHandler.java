/*
 * Holds the drawing editor that tool mouse events belong to. convertEventPoint records the shape
 * view as the current target and maps the event point from its source component into the editor
 * component's coordinates.
 */
package com.tf.drawing;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class ToolMouseHandler implements HandleConstants {

	private DrawingContext editor;
	private ShapeView target;

	public ToolMouseHandler(DrawingContext pane) {
		super();
		setEditor(pane);
	}

	public void setEditor(DrawingContext pane) {
		this.editor = pane;
	}

	public DrawingContext getEditor() {
		return editor;
	}

	public void convertEventPoint(ShapeView shape, MouseEvent event, int handlePos) {
		target = shape;
		Component source = (Component) (event.getSource());
		Point pt = event.getPoint();
		Point editorPoint = SwingUtilities.convertPoint(source, pt, editor.getComponent());
	}

}
