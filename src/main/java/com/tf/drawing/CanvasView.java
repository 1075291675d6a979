/*
 * Declares what a canvas view offers to the drawing code: finding a shape's view and edges,
 * testing mouse events against shapes, and converting points and rectangles between screen and
 * logical coordinates. It also reports the view's zoom, mode and parent view.
 */
package com.tf.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * This interface defines an interface of the canvas view. 
 */

public interface CanvasView {

	public Rectangle getRectOf(Copyable anchor);

	public ShapeView findShapeObject(ShapeProperties shape);
	
	public ViewFactory getViewFactory();
	
	public int getMode();
	
	public HitInfo hitTestMouse (MouseEvent event);
		
	public ShapeContainer getContext();
	
	public int getLeftOf(ShapeProperties shape);
	
	public int getTopOf(ShapeProperties shape);
	
	public int getRightOf(ShapeProperties shape);

	public int getBottomOf(ShapeProperties shape);

	public Rectangle getShapeBounds(ShapeProperties shape);
	
	public Copyable locate(ShapeProperties shape, Rectangle bounds);
	
	/**
	 * The four conversions below come in pairs: each toLogical method has a toScreen counterpart,
	 * one for points and one for rectangles.
	 */
	public Point toLogicalPoint(Point screenPoint);
	
	public Rectangle toLogicalRect(Rectangle screenRect);
	
	public Point toScreenPoint(Point logicalPoint);

	public Rectangle toScreenRect(Rectangle logicalRect);

	public Rectangle getRectFor(ShapeProperties shape, Copyable anchor);
	
	public Rectangle2D getBoundsF(ShapeProperties shape);
	
	public int getZoom();

	/** @return the dots per inch that the view paints at, before its zoom */
	public int getResolution();

	public CanvasView getParentView();
}
