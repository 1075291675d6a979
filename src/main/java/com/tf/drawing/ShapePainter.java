package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.TransformUtil;

/**
 * Utility class to paint shapes on Graphics2D.
 */
public class ShapePainter {

	/** Computes the outline and fill shapes of a shape view */
	private ShapeOutliner geometry = new ShapeOutliner();

	/**
	 * Returns the union of all the shapes to be painted for the given shape view.
	 * @param view Shape view to get the drawn shapes of.
	 * @return The area covered by the drawn shapes.
	 */
	public Shape getOutline(ShapeView view) {
		final ShapeProperties shape = view.getShape();
		final ShadowFormat shdw = shape.getShadowFormat();
		final int shadowtype = shdw.getShadowType();
		// if the shape's background is transparent, then don't draw
		// shape fill
		final boolean hasPaint = ShapePainter.hasVisibleFill(shape);
		// if the shape's foreground is transparent, then don't draw
		// shape outline
		final boolean hasLine = ShapePainter.hasLine(shape);
		Shape regular = null;
		Shape lineArea = null;
		Shape transformedRegular = null;
		Shape transformedLineArea = null;
		// Only shadow types 1 and 5 add the transformed shadow copies to the outline; other types
		// use just the body and line area.
		if (shadowtype == 1 || shadowtype == 5) {
			if (hasPaint) {
				transformedRegular = geometry.getOutlineTransformed(view);
			}
			if (hasLine) {
				transformedLineArea = geometry.getLineAreaTransformed(view);
			}
		}
		if (hasPaint) {
			regular = geometry.getOutline(view);
		}
		if (hasLine) {
			lineArea = geometry.getLineArea(view);
		}
		// Unions whatever pieces exist. The result is never null, and it is empty when nothing is
		// visible.
		Area areaShape = new Area();
		if (regular != null) {
			areaShape.add(new Area(regular));
		}
		if (lineArea != null) {
			areaShape.add(new Area(lineArea));
		}
		if (transformedRegular != null) {
			areaShape.add(new Area(transformedRegular));
		}
		if (transformedLineArea != null) {
			areaShape.add(new Area(transformedLineArea));
		}

		return areaShape;
	}

	/**
	 * Paints the given shape on Graphics2D g.
	 * @param g Graphics2D.
	 * @param view Shape view to paint.
	 */
	public void draw(Graphics2D g, ShapeView view) {
		final ShapeProperties shape = view.getShape();
		final ShadowFormat shdw = shape.getShadowFormat();
		final int shadowtype = shdw.getShadowType();
		final boolean hasPaint = ShapePainter.hasVisibleFill(shape);
		// if the shape's foreground is transparent, then don't draw
		// shape outline
		final boolean hasLine = ShapePainter.hasLine(shape);
		boolean hasTextbox = ShapePainter.hasTextbox(shape);

		double transparency = shdw.getOpacity();
		// Opacity is scaled to 0–255, so 0.4 gives 102; the same alpha is used for both shadow
		// colours.
		int alpha = (int)(transparency * 255);
		Color shadowColor = shdw.getColor().toColor(shape, alpha);
		// Shadow pieces are filled first in the secondary colour, so the body and outline drawn
		// next cover them.
		if (shadowtype == 1 || shadowtype == 5) {
			g.setColor(shdw.getSecondaryColor().toColor(shape, alpha));

			if (hasPaint) {
				fillShadow(g, view);
			}

			if (hasLine) {
				fillShadowOutline(g, view);
			}
		}
		// The body, outline and overlay are all filled with the shadow's primary colour, not the
		// shape's own fill or line colour.
		g.setColor(shadowColor);
		if (hasPaint) {
			fillBody(g, view);
		}

		if (hasLine) {
			fillOutline(g, view);
		}

		if (hasTextbox) {
			paintOverlay(g, view, shadowColor);
		}
	}

	/**
	 * Fills the body of the shape. This method does nothing when the shape has no outline.
	 * @param g
	 * @param view
	 */
	private void fillBody(Graphics2D g, ShapeView view) {
		Shape regular = geometry.getOutline(view);
		if (regular == null) {
			return;
		}
		else {
			g.fill(regular);
		}

	}

	/**
	 * Fills the outer line of the shape. This method does nothing when the shape has no line area.
	 * @param g
	 * @param view
	 */
	private void fillOutline(Graphics2D g, ShapeView view) {
		Shape lineArea = geometry.getLineArea(view);
		if (lineArea == null) {
			return;
		}
		else {
			g.fill(lineArea);
		}
	}

	private void fillShadow(Graphics2D g, ShapeView view) {
		Shape transformedRegular = geometry.getOutlineTransformed(view);
		if (transformedRegular == null) {
			return;
		}
		g.fill(transformedRegular);
	}

	private void fillShadowOutline(Graphics2D g, ShapeView view) {

		Shape transformedLineArea = geometry.getLineAreaTransformed(view);
		if (transformedLineArea == null) {
			return;
		}
		else {
			g.fill(transformedLineArea);
		}
	}

	private void paintOverlay(Graphics2D g, final ShapeView view, Color overlayColor) {
		OverlayElement overlay = view.getOverlay();
		if (overlay == null) {
			return;
		}
		// Only entries 2 and 5 of the nine matrix values are used, as x and y offsets; any other
		// part of the shadow matrix is ignored.
		TransformMatrix matrix = TransformUtil.getShadowMatrix(view, false);
		double[] cm = new double[9];
		matrix.getValues(cm);
		double tx = cm[2];
		double ty = cm[5];
		Rectangle boundary = view.getBounds();
		AffineTransform trans = AffineTransform.getTranslateInstance(tx, ty);
		AffineTransform rot = TransformUtil.getTextRotation(view.getShape(), boundary.getCenterX(), boundary
				.getCenterY());
		// The translate and rotation are applied only for the overlay and undone afterwards.
		AffineTransform old = g.getTransform();
		g.transform(trans);
		g.transform(rot);
		overlay.paintWithColor(g, overlayColor);
		g.setTransform(old);
	}

	private static final boolean hasVisibleFill(ShapeProperties shape) {
		if (shape != null) {
			boolean notBackground = ShapeChecks.isNotBackground(shape);
			boolean fillVisibility = ShapeChecks.isFillVisible(shape);
			boolean hasPaint = shape.getFillFormat().isFilled();
			// For types that ignore their fill format, any non-background shape counts as filled.
			if (ShapeChecks.ignoresFillFormat(shape.getShapeType())) {
				return notBackground;
			}
			else {
				return notBackground && fillVisibility && hasPaint;
			}
		}
		return false;
	}

	private static final boolean hasLine(ShapeProperties shape) {
		if (shape != null) {
			return shape.getLineFormat().isVisible();
		}
		return false;
	}

	private static final boolean hasTextbox(ShapeProperties shape) {
		if (shape != null) {
			// The text overlay is painted only for shadow type 0 and only when a client textbox
			// exists.
			return shape.getShadowFormat().getShadowType() == 0 && shape.getClientTextbox() != null;
		}
		return false;
	}
}
