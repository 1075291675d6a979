/*
 * Drags an adjust handle like AdjustmentHandler but records which properties the drag changes.
 * During updateShape it listens to the stored copy, propertyChanged collects each changed key, and
 * copyBounds copies only those keys. For shape type 19 it also rebuilds the coordinate space,
 * adjust values 2 and 3 and the anchor from geometry built from the first two adjust values.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.DrawingModelEvent;
import com.tf.drawing.ErrorLogger;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.PropertyListener;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ShapeGeometry;
import com.tf.drawing.util.TransformUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ArcAdjustHandler extends AdjustmentHandler implements
												PropertyListener
{
	public static final BoundsProperties	FULL_BOUNDS	= new BoundsProperties(
																0, 0, 43200,
																43200);
	/**
	 * Cleared at the start of each updateShape, so it holds only the keys changed by the latest
	 * update; a set keeps each key once.
	 */
	private Set		changedKeys	= new HashSet();
	
	protected void updateShape(ShapeProperties shape, MouseEvent e)
	{
		changedKeys.clear();
		AutoShape shape0 = (AutoShape) shape;
		AutoShape dstShape = (AutoShape) originalShapes.get(shape);
		
		// The listener is attached before the handle moves and removed at the end, so only changes
		// made inside this update are recorded.
		dstShape.addListener(this);
		
		Rectangle shape0Bounds = getApplication().getModel().getShapeBounds(
				shape0);
		
		AffineTransform shapeTransform = TransformUtil.getInverseTransform(shape,
				shape0Bounds.getCenterX(), shape0Bounds.getCenterY());
		
		Point startPoint = (Point) shapeTransform.transform(this.startPoint,
				new Point());
		Point p2 = (Point) shapeTransform.transform(getApplication().getModel()
				.toLogicalPoint(e.getPoint()), new Point());
		
		int dx = p2.x - startPoint.x;
		int dy = p2.y - startPoint.y;
		
		// desired position of the adjust point
		Point2D targetPoint = shape0.getAdjustHandles()[getAdjustIndex()]
				.getPoint2D(shape0, shape0Bounds);
		targetPoint = new Point2D.Double(targetPoint.getX() + dx, targetPoint
				.getY()
				+ dy);

		// Same mapping as getAdjustIndex: hit type minus 10.
		int adjustIndex = getHitType() - 10;
		dstShape.getAdjustHandles()[adjustIndex].adjustFromPoint(dstShape,
				targetPoint, shape0Bounds);

		if (shape0.getShapeType() == 19)
		{
			Rectangle2D bounds = getShapeBounds(dstShape);

			// The new coordinate space starts at 0,0 and takes the rounded width and height of the
			// arc geometry.
			int width = (int) Math.round(bounds.getWidth());
			int height = (int) Math.round(bounds.getHeight());
			BoundsProperties newBounds = new BoundsProperties(
					0, 0, width, height);
			dstShape.setCoordinateSpace(newBounds);
			
			ErrorLogger.log("New Coordinate Space: " + newBounds);
			
			// Each centre value is 21600 minus the geometry's origin, rounded; an x of -600 gives
			// 22200.
			int centerX = (int) Math.round(
					10800 * 2 - bounds.getX());
			int centerY = (int) Math.round(
					10800 * 2 - bounds.getY());

			ErrorLogger.log("CenterX: " + centerX + "\tCenterY: " + centerY);

			dstShape.setAdjustValue(2, centerX);
			dstShape.setAdjustValue(3, centerY);
			
			// The anchor rectangle is grown to include the dragged target point.
			Rectangle shapeBounds = new Rectangle(shape0Bounds);
			shapeBounds.add(targetPoint);

			dstShape.setAnchor(getApplication()
					.getModel().locate(dstShape, shapeBounds));
		}
		
		dstShape.removeListener(this);
	}

	/**
	 * The first two adjust values are divided by 65536, so 32768 becomes 0.5, and the bounds of
	 * the geometry built from them are returned.
	 */
	private Rectangle2D getShapeBounds(AutoShape shape0)
	{
		int adjustValue1 = shape0.getAdjustValue(0);
		double adjust0 = (double) adjustValue1 / 65536.0;
		int adjustValue2 = shape0.getAdjustValue(1);
		double adjust1 = (double) adjustValue2 / 65536.0;

		return ShapeGeometry.createShape(adjust0, adjust1, 2).getBounds2D();
	}
	
	/**
	 * If the drag changed nothing, nothing is copied.
	 */
	protected void copyBounds(ShapeProperties to, ShapeProperties from)
	{
		// copy only changed properties
		Iterator keys = changedKeys.iterator();
		while (keys.hasNext())
		{
			PropertyKey key = (PropertyKey) keys.next();
			to.setProperty(key, from.getProperty(key));
		}
	}
	
	public void propertyChanged(DrawingModelEvent e)
	{
		changedKeys.add(e.getKey());
	}
}
