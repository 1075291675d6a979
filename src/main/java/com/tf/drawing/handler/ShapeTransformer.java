/*
 * Two operations a drag handler delegates: resizeShape sets a shape's geometry from a relative
 * rectangle, copyBounds copies geometry between shapes.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeProperties;

/**
 * Interface for resize and copy-bounds commands
 */
public interface ShapeTransformer
{
	void resizeShape(DrawingContext canvas, ShapeProperties shape, ShapeProperties flipped,
		RelativeRectangle rect);
	
	void copyBounds(DrawingContext canvas, ShapeProperties targetShape,
			ShapeProperties sourceShape);
}
