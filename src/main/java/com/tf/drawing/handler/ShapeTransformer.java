package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeProperties;

/**
 * Interface for flip and copy-format commands
 */
public interface ShapeTransformer
{
	void flipShape(DrawingContext canvas, ShapeProperties pos, ShapeProperties flipped,
		RelativeRectangle rect);
	
	void copyFormat(DrawingContext canvas, ShapeProperties targetShape,
			ShapeProperties sourceShape);
}
