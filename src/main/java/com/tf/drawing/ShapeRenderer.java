package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Shape rendering helper that is responsible for
 * drawing each shapes to graphics2d context.
 */
public abstract class ShapeRenderer {
	/** Dashed stroke style */
	public static final Stroke DEFAULT_STROKE = new BasicStroke(0.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL,
			1f, new float[] { 2f, 3f }, 0f);

	public void fillShape(Graphics2D g, PathContext pc) {
		pc.fill(g);
	}

	public void strokeShape(Graphics2D g, PathContext pc) {
		pc.stroke(g);
	}

	public abstract void drawShape(Graphics2D g, PathContext pc);

	public abstract boolean hitTest(PathContext pc, int mx, int my);

	public abstract void begin();

	public abstract void end();

	/**
	 * Render factory.
	 * @param shapeType the shape type
	 */
	public static final ShapeRenderer createRenderer(int shapeType) {
		switch (shapeType) {
			case 75:
			case 201: {
				return new PictureRenderer();
			}
		}
		return new PlainShapeRenderer();
	}

}
