/*
 * Paints an image-shaped shadow for a shape whose shadow is enabled. The image's alpha masks a
 * solid shadow color, and the result is drawn at the shadow offset under the shape's rotation
 * transform. paintImage uses the shadow's main color and paintFill its secondary color. Each
 * passes its flag on to the shadow matrix.
 */
package com.tf.drawing;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import com.tf.drawing.util.TransformUtil;

public class ImageMaskDrawer {

	private static final void drawImageImpl(Graphics2D g, PathContext pc, BufferedImage image, boolean applyMask) {
		AutoShape shape = (AutoShape) pc.getShape();
		Rectangle bounds = pc.getBounds();
		try {
			if (image != null && pc.getShape().getShadowFormat().isEnabled()) {
				final TransformMatrix matrix = TransformUtil.getShadowMatrix(pc, applyMask);
				Rectangle max = matrix.transformRect(bounds).getBounds();

				// The buffer matches the shape bounds, so the image is laid out from 0,0 in
				// shape-local space.
				BufferedImage maskImg = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
				Graphics2D mig = (Graphics2D) maskImg.getGraphics();
				// draw mask color to buffered graphics

				final ShadowFormat shdw = pc.getShape().getShadowFormat();
				final int alpha = (int) (shdw.getOpacity() * 255.0);
				Color maskColor = null;
				if (applyMask) {
					maskColor = shdw.getSecondaryColor().toColor(shape, alpha);
				}
				else {
					maskColor = shdw.getColor().toColor(shape, alpha);
				}
				mig.setColor(maskColor);
				Rectangle bound = new Rectangle(0, 0, bounds.width, bounds.height);
				mig.fill(bound);
				// draw with mask to clipper graphics
				mig.setComposite(AlphaComposite.DstIn);
				mig.drawImage(image, 0, 0, null);
				mig.dispose();

				AffineTransform undoBefore = g.getTransform();
				AffineTransform transform = TransformUtil.getTransform(shape, bounds.getCenterX(), bounds
						.getCenterY());
				
				g.transform(transform);
				
				g.drawImage(maskImg, max.x,  max.y, null);
				// Puts back the transform saved before the rotation was applied.
				g.setTransform(undoBefore);
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	public static final void paintImage(Graphics2D g, PathContext pc, BufferedImage image) {
		drawImageImpl(g, pc, image, false);
	}

	public static final void paintFill(Graphics2D g, PathContext pc, BufferedImage image) {
		drawImageImpl(g, pc, image, true);
	}
}
