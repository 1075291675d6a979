/*
 * Moves a shape by an offset: source's model bounds are shifted by dx and dy and the located
 * anchor is set on dest.
 */
package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeProperties;

import java.awt.Rectangle;

public class ShapeMover implements ShapeMoveStrategy
{
	/**
	 * Protected, so only subclasses or classes in this package create it.
	 */
	protected ShapeMover()
	{
	}
	
	public void moveShape(DrawingContext canvas, ShapeProperties source,
			ShapeProperties dest, int dx, int dy)
	{
		CanvasView model = canvas.getModel();
		Rectangle shapeBounds = model.getShapeBounds(source);
		shapeBounds.x += dx;
		shapeBounds.y += dy;
		
		dest.setAnchor(model.locate(source, shapeBounds));
	}
}
