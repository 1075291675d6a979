/*
 * Hit-tests and paints the two end handles of a connector, using the start and end handle shapes
 * kept by the superclass. Both methods build those shapes on first use, so either one may be
 * called first. Each end is coloured from the rule registered for the shape's id.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics2D;

public class ConnectorHandleShape extends EllipseHandleView {

	/**
	 * @param editor	the editor to which handles belong to
	 */
	public ConnectorHandleShape(ShapeView editor) {
		super(editor);
	}

	/**
	 * @see com.tf.drawing.EllipseHandleView#hitTest(double, double)
	 */
	public int hitTest(double x, double y) {
		if(startHandle == null || endHandle == null) {
			updateHandles();
		}
		
		// hit codes of the start and end handles
		if(startHandle.contains(x, y)) {
            return 15;
        } else if(endHandle.contains(x, y)) {
            return 16;
        } else {
        	// -1 means neither handle holds the point; when both do, the start handle wins because
        	// it is tested first.
        	return -1;
        }
	}
	
	/**
	 * @see com.tf.drawing.EllipseHandleView#paint(java.awt.Graphics2D)
	 */
	public void paint(Graphics2D g) {
		// check handles
		if(startHandle == null || endHandle == null) {
			updateHandles();
		}
		
		Color startColor = Color.GREEN;
		Color endColor = Color.GREEN;
		
		// The rule is looked up by this shape's id on every paint, so a changed rule shows on the
		// next repaint.
		Rule rule = getView().getContext().getRules().getRule(getShape().getShapeId());
		if(rule != null) {
			// An end whose side of the rule holds a nonzero id is filled red; otherwise it keeps
			// the green default.
			if(rule.getShapeA() != 0L) startColor = Color.RED;
			if(rule.getShapeB() != 0L) endColor = Color.RED;
		}
		
		g.setColor(startColor);		
		g.fill(startHandle);
		
		g.setColor(endColor);		
		g.fill(endHandle);
		
		// The black outlines are drawn after both fills so the borders stay on top.
		g.setColor(Color.BLACK);
		g.draw(startHandle);
		g.draw(endHandle);
	}
}
