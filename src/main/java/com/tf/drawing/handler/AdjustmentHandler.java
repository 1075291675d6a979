/*
 * Drags one adjust handle of the first selected shape. captureOriginalShapes records that shape
 * with saveOriginal and, unless the shape is a connector, also each connector named in its rules.
 * updateConnector sends the active shape to updateShape and other shapes to the base class.
 * updateShape measures the mouse delta in the shape's unrotated frame through its inverse
 * transform and moves the handle on the stored copy by it. copyBounds and copyAttributes then copy
 * only the adjust values that are set.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.TransformUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.HashMap;

public class AdjustmentHandler extends ShapeHandler
{
	/**
	 * Captured from the first selected shape and compared by identity in updateConnector and
	 * copyAttributes to tell it apart from its connectors.
	 */
	private ShapeProperties	activeShape;
	
	protected void captureOriginalShapes()
	{
		// The map is created only on first use and kept for later captures.
		if (originalShapes == null)
		{
			originalShapes = new HashMap();
		}
		
		ShapeContainer canvas = getApplication().getCanvas();
		canvas.getRules();
		activeShape = getSelectedShapes().get(0);
		
		saveOriginal(activeShape);
		
		// Rules are followed only for a non-connector shape, and each rule's connector id is
		// resolved through the canvas.
		if (!ShapeChecks.isConnector(activeShape.getShapeType()))
		{
			Rule[] rules = ConnectorUtil.getRules(activeShape);
			for (int i=0;i<rules.length;i++)
			{
				ShapeProperties connectorProps = canvas
						.getShapeById(rules[i].getConnector());
				saveOriginal(connectorProps);
			}
		}
	}
	
	protected void updateShape(ShapeProperties shape, MouseEvent e)
	{
		AutoShape shape0 = (AutoShape) shape;
		AutoShape original = (AutoShape) originalShapes.get(shape);
		
		Rectangle shape0Bounds = getApplication().getModel().getShapeBounds(
				shape0);
		
		// Both mouse points go through the inverse transform about the bounds centre, so dx and dy
		// are measured along the shape's own axes even when it is rotated.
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
		
		// The live shape supplies the handle's start position, but the moved point is applied to
		// the stored copy.
		original.getAdjustHandles()[getAdjustIndex()].adjustFromPoint(original,
				targetPoint, shape0Bounds);
	}
	
	protected void updateConnector(ShapeProperties shape, MouseEvent e)
	{
		if (activeShape == shape)
		{
			updateShape(shape, e);
		}
		else
		{
			super.updateConnector(shape, e);
		}
	}
	
	/**
	 * The hit type is offset by 10 from the handle index, so hit type 12 selects handle 2.
	 */
	protected int getAdjustIndex()
	{
		return getHitType() - 10;
	}
	
	/**
	 * Keys absent in from leave to's value unchanged rather than clearing it.
	 */
	protected void copyBounds(ShapeProperties to, ShapeProperties from)
	{
		AutoShape toAs = (AutoShape) to;
		AutoShape fromAs = (AutoShape) from;
		
		// copy only adjust values that are set
		for (int key = 0; key < ShapeProperties.adjustValues.length; key++)
		{
			if (fromAs.hasProperty(ShapeProperties.adjustValues[key]))
			{
				toAs.setProperty(ShapeProperties.adjustValues[key],
						fromAs.getProperty(ShapeProperties.adjustValues[key]));
			}
		}
	}
	
	/**
	 * The active shape gets only its adjust values back; connectors use the base copy.
	 */
	protected void copyAttributes(ShapeProperties to, ShapeProperties from)
	{
		if (activeShape == to)
			copyBounds(to, from);
		else
			super.copyAttributes(to, from);
	}
}
