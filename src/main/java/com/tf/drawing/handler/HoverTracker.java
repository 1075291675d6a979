package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ConnectorUtil;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * <p>
 * A MouseMotionListener which tracks the position of the user-pointer and 
 * determines which shape it hovers over.  When the hovered shape changes, the
 * registered listeners are notified and the connection points of the new
 * shape are painted on the component.
 * </p>
 */
public class HoverTracker
	implements MouseMotionListener
{
	protected static final int DEFAULT_HOVER_RANGE = 6;
	
	/** The document model which to search for connector snap points */
	protected CanvasView canvasView;
	
	/** Tracks the shape which is currently hovered over */
	protected ShapeProperties hoveredShape;
		
	/** The set of handlers to notify when the hovered shape changes */
	protected ArrayList listeners;
	
	/**
	 * Constructs a listener which tracks the mouse over the shapes of the
	 * specified view.
	 * 
	 * @param view The underlying view model for the canvas.
	 */
	public HoverTracker(CanvasView view)
	{
		canvasView = view;
	}
	
	/**
	 * Adds the specified listener to receive updates when the hovered shape
	 * changes. 
	 */
	public void addListener(HoverListener listener)
	{
		// The list is created on first registration, so notifyListeners can treat a null list as
		// having no listeners.
		if (listeners == null)
			listeners = new ArrayList();
		
		listeners.add(listener);
	}
	
	/** 
	 * Removes the specified listener from the hover tracker.
	 */
	public void removeListener(HoverListener listener)
	{
		if (listeners != null)
			listeners.remove(listener);
	}
	
	/**
	 * Notifies all listeners that the current shape being
	 * hovered over has changed.
	 */
	private void notifyListeners()
	{
		if (listeners == null) return;
		
		// Listeners are not called inline from the mouse event. The notification is queued on the
		// event thread.
		SwingUtilities.invokeLater(new HandlerTaskRunner(this));
	}
	
	/* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    public void mouseDragged(MouseEvent evt)
    {
        updateHover((Component) evt.getSource(), evt.getPoint());
    }

	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
	 */
	public void mouseMoved(MouseEvent evt)
	{	
		updateHover((Component) evt.getSource(), evt.getPoint());
	}
	
	/**
	 * Searches the model for the shape at the given position, and if it
	 * differs from the last hovered shape, repaints the component and
	 * schedules painting of the new shape's connection points.
	 * 
	 * @param source The component containing the hot spots to render.
	 * @param point The current drag position.
	 */
	private void updateHover(Component source, Point point)
	{
		// The hit test runs in logical coordinates, so the component point is converted first.
		ShapeProperties shape = ConnectorUtil.findShapeAt(
			canvasView.toLogicalPoint(point), canvasView);

		// Moving within the same shape, or between two empty spots, does no repainting and sends
		// no notification.
		if (shape == hoveredShape)
			return;
		
		// Remove point if shape has changed
		if (hoveredShape != null)
		{
			// The repaint erases the previous shape's connection points. Listeners are notified
			// only when a previously hovered shape is left, not when a shape is entered from empty
			// space.
			source.repaint();
			notifyListeners();
		}
			
		if (shape != null)
		{
			// This graphics context is disposed here only when there are no handles. Otherwise it
			// is handed to HandlePainter.
			Graphics2D g2 = (Graphics2D) source.getGraphics();
			
			Point2D[] handles = ConnectorUtil.getConnectionPoints(
				shape, canvasView.getShapeBounds(shape));
			
			if (handles == null)
			{
				g2.dispose();
				// The shape is recorded before the early return so the next move over it stops at
				// the equality check.
				hoveredShape = shape;
				return;
			}
			
			SwingUtilities.invokeLater(
					new HandlePainter(this, handles, g2));
		}
		
		hoveredShape = shape;
	}
}
