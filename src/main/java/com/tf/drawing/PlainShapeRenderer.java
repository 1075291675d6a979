/*
 * Default renderer that paints a shape's shadow and style shading when it is filled, then its
 * line, and decides whether a point hits the shape. Hit testing checks the fill path when the
 * shape is filled and the outline or hit shape when it is stroked. A shape with neither is hit
 * anywhere inside its outline. begin and end do nothing.
 */
package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * The default shape draw renderer of shapeview.
 */
public class PlainShapeRenderer extends ShapeRenderer {

	public PlainShapeRenderer() {
		super();
	}
	
	public void drawShape(Graphics2D g, PathContext pc) {
		drawWithBounds(g, pc, null);
	}
	
	public void drawWithBounds(Graphics2D g, PathContext pathc, Rectangle bounds) {
		AutoShape shape = (AutoShape) pathc.getShape();
		FillFormat fill = shape.getFillFormat();
		LineFormat line = shape.getLineFormat();

		// Draw text box first.
		if (shape.isFillOK() && fill.isFilled()) {
			Rectangle rect = pathc.getBounds();
			double cx = rect.getCenterX();
			double cy = rect.getCenterY();
			// For fill type 9 the caller's bounds replace the path bounds for the shadow
			// rectangle, while the center stays that of the path bounds. drawShape passes null, so
			// it always uses the path bounds.
			if (fill.getFillType() == 9 && bounds != null) {
				rect = bounds;
			}
			if (shape.getFormatting() != null) {
				ShadowPainter.paint(g, pathc.getRenderContext(), shape, rect, cx, cy, true);
			}

			ShapeStyleBase shadePainter = ShapeStyleBase.forShapeType(shape.getShapeType());
			if (shadePainter != null) {
				shadePainter.paint(g, pathc);
			}
		}
		
		// Draw picture frame
		if (shape.isStrokeOK() && line.isVisible() && shape.getFormatting() != null) {
			// The line is drawn only when stroking is allowed, the line is visible and the shape
			// has formatting.
			HandlerStyles.paintLine(g, pathc);
		}
	}

	public boolean hitTest(PathContext context, int mx, int my) {
		final Shape bodyRegion = context.getHitShape();
		final AutoShape shape = (AutoShape)context.getShape();
		
		final GeneralPath fillRegion = context.getFillPath();
		final GeneralPath fullOutline = context.getOutlinePath();
		
		boolean isFilled = shape.getFillFormat().isFilled() && shape.isFillOK();
		boolean isStroked = shape.getLineFormat().isVisible() && shape.isStrokeOK();
		if (!isFilled && !isStroked) {
			return fullOutline.contains(mx, my);
		}
		else {
			return (isFilled && fillRegion != null && fillRegion.contains(mx, my))
				|| (isStroked && ((fullOutline != null && fullOutline.contains(mx, my))
					|| (bodyRegion != null && bodyRegion.contains(mx, my))));
		}
	}

	public void begin() {
		//not needed
	}

	public void end() {
		//not needed
	}
}
