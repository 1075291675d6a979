package com.tf.drawing.handler;

import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.MathUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * <p>
 * A ShapeHandler capable of rotating shapes around the shape's center.
 * </p>
 */
public class RotateHandler
	extends ShapeHandler
{
	protected final static int ROTATION_SNAP_STEP = 4;
	
	/** The amount by which we must rotate each selected shape */	
	protected double rotationDelta;
	
	/* (non-Javadoc)
     * @see com.tf.drawing.handler.ShapeHandler#updateShapes(java.awt.event.MouseEvent)
     */
    protected void updateShapes(MouseEvent evt)
    {
       	updateRotationAngle(evt);
    	super.updateShapes(evt);
    	rotationDelta = 0.0;
    }

	/**
	 * Computes the amount by which the shapes should be rotated.  This
	 * delta value is applied by the updateShape() method to each shape in the
	 * shapes list.
	 * 
	 * @param evt The MouseEvent triggering the rotation modification.
	 */
	protected void updateRotationAngle(MouseEvent evt)
	{
		ShapeProperties lastHit = getHitPart().getShape();
		Rectangle bounds = getApplication().getModel().getShapeBounds(lastHit);

		Point2D.Double center = new Point2D.Double(bounds.getCenterX(), 
			bounds.getCenterY());
		
		Point current = getApplication().getModel().toLogicalPoint(evt.getPoint());
		rotationDelta = MathUtil.normalizeAngle(Math.toDegrees(
			MathUtil.angleBetween(center, startPoint, current)));
	}
	
	/**
	 * Rotates the specified shape according to the angle last captured by the
	 * updateRotationAngle() method.
	 * 
	 * @see #updateRotationAngle(MouseEvent)
	 */
	protected void updateShape(ShapeProperties shape, MouseEvent evt)
	{
		ShapeProperties original = (ShapeProperties) originalShapes.get(shape); 
		double theta = (shape.isFlipH() ^ shape.isFlipV()) ? 
			-rotationDelta : rotationDelta;
		
		original.setRotation(shape.getRotation() + theta);
	}
	
	/**
	 * Accepts the change to the specified shape as caused by rotating.
	 * 
	 * @param shape The shape to update.
	 * @param original The snapshot of shape as it was recorded at the start.
	 */
	protected void copyBounds(ShapeProperties shape, ShapeProperties original)
	{
		shape.setRotation(original.getRotation());
	}
}
