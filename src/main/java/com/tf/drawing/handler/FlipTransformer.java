/*
 * Resizes a shape that may be flipped and copies geometry back. resizeShape sets the flip flags
 * from the shape at mouse-down and whether the dragged rectangle's edges crossed, and negates the
 * rotation when exactly one axis changed. It then builds new bounds from the rectangle and, for a
 * rotated shape, corrects their location before setting the anchor. copyBounds copies the source's
 * geometry by laying out fit-to-shape text, transforming group children or copying the anchor,
 * then copies flips and rotation.
 */
package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.GroupShape;
import com.tf.drawing.OverlayElement;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.util.TransformUtil;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class FlipTransformer implements ShapeTransformer
{
	/**
	 * flips the Anchor by the flip values of rect
	 */
	public void resizeShape(DrawingContext canvas, ShapeProperties shapeMouseDown, ShapeProperties flipped,
			RelativeRectangle rect)
	{
		// Flip state before this call, used below to see which axes changed.
		boolean mirrorH = flipped.isFlipH();
		boolean mirrorV = flipped.isFlipV();
		
		// Left beyond right means the drag crossed the opposite edge, so the horizontal flip is
		// the inverse of its mouse-down value.
		if (rect.getLeft() > rect.getRight())
		{
			// flip twice? -is just like no flip
			flipped.setFlipH(!shapeMouseDown.isFlipH());
		}
		else
		{
			flipped.setFlipH(shapeMouseDown.isFlipH());
		}
		
		if (rect.getTop() > rect.getBottom())
		{
			flipped.setFlipV(!shapeMouseDown.isFlipV());
		}
		else
		{
			flipped.setFlipV(shapeMouseDown.isFlipV());
		}
		
		// so it's flipped, invert rotation
		if (mirrorH != flipped.isFlipH() ^ mirrorV != flipped.isFlipV())
		{
			flipped.setRotation(-flipped.getRotation());
		}
		
		Rectangle bounds = canvas.getModel().getShapeBounds(
				shapeMouseDown);
		
		ShapeHandler.expandByMargin(bounds);
		
		Rectangle newBounds = rect.toRectangle(bounds);
		
		ShapeHandler.expandByMargin(newBounds);
		
		// The new rectangle is rotated about the old centre, then un-rotated about its own centre;
		// only the resulting location is kept, so newBounds keeps its size.
		if (flipped.getRotation() != 0.0)
		{
			// take flipped bounds
			GeneralPath shape = new GeneralPath(newBounds);
			
			// transform to desired position on canvas
			AffineTransform transform = TransformUtil.getTransform(flipped,
					bounds.getCenterX(), bounds.getCenterY());
			
			shape.transform(transform);
			
			Rectangle b = shape.getBounds();
			
			// rotate back to unrotated state
			try
			{
				transform = TransformUtil.getTransform(flipped, b.getCenterX(), b
						.getCenterY());
				transform = transform.createInverse();
			}
			catch (Exception e)
			{
				// sollte nie passiere!
			}
			
			shape.transform(transform);
			
			newBounds.setLocation(shape.getBounds().getLocation());
		}
		
		flipped.setAnchor(canvas.getModel().locate(flipped, newBounds));
	}
	
	/**
	 * copies transformation and text
	 */
	public void copyBounds(DrawingContext canvas, ShapeProperties content,
			ShapeProperties source)
	{
		CanvasView model = canvas.getModel();
		TextPropertySet textProps = content.getTextProperties();
		OverlayElement textArea = model.findShapeObject(content)
				.getOverlay();
		
		// Fit-to-shape text with an overlay: wrap mode is forced to 0 if needed, and the anchor
		// comes from laying the text out in the source's bounds.
		if (textProps.isFitTextToShape() && textArea != null)
		{
			if (textProps.getWrapMode() != 0)
			{
				TextPropertySet textPropertySet = new TextPropertySet();
				textPropertySet.setUseDefaults(true);
				textPropertySet
						.setWrapMode(0);
				content.setTextProperties(textPropertySet);
			}
			
			// lay the text out in the source's bounds
			Rectangle bounds = model.getShapeBounds(source);
			
			content.setAnchor(model.locate(
					content, textArea.layout(bounds, true)));
		}
		else if (content instanceof GroupShape)
		{
			TransformUtil.transformChildren((GroupShape) content, model.getShapeBounds(source),
					model);
		}
		else
		{
			content.setAnchor(source.getAnchor());
		}
		// Flips and rotation are copied in all three cases.
		content.setFlipH(source.isFlipH());
		content.setFlipV(source.isFlipV());
		content.setRotation(source.getRotation());
	}
}
