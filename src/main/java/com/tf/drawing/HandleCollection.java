package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

import com.tf.drawing.util.ShapeUtil;

/**
 * Contains all of the active handles for a shape.
 */
public class HandleCollection implements HandleConstants {

	protected ArrayList handles;// <HandleShapeBase>

	protected EventListenerList listeners;

	protected ShapeView view;

	protected boolean active;

	private Rectangle lastBounds;

	private double lastRotation; // rotation value

	private boolean invalidated; // unused

	public HandleCollection(ShapeView view) {
		handles = new ArrayList();
		listeners = new EventListenerList();
		this.view = view;
		buildHandles();
	}

	/**
	 * Shape type 20 gets only an ellipse handle, and types 32 to 40 get a connector handle; every
	 * other type gets the default set. For an adjustable shape, the view must also be a
	 * PathContext, or the cast throws.
	 */
	protected void buildHandles() {
		switch (view.getShape().getShapeType()) {
			case 20: {
				handles.add(new EllipseHandleView(view));
				break;
			}
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40: {
				handles.add(new ConnectorHandleShape(view));
				if (view.getShape().isAdjustable()) {
					handles.add(new DiamondHandleView((PathContext) view));
				}
				break;
			}
			default: {
				buildDefaultHandles();
				break;
			}
		}

	}

	/**
	 * Order matters: hitTest scans from the end, so the diamond handle, added last, wins over
	 * resize, and resize wins over the endpoint handle.
	 */
	protected void buildDefaultHandles() {
		if (view.getShape().getClientTextbox() != null) {
			handles.add(new HighlightFrameShape(view));
		}
		if (view.getShape().isRotateOK()) {
			handles.add(new EndpointShape(view));
		}
		handles.add(new ResizeHandleShape(view));
		if (view.getShape().isAdjustable()) {
			// An adjustable shape is assumed to be an AutoShape; if getAdjustHandles is null, no
			// diamond handle is added.
			if (((AutoShape) view.getShape()).getAdjustHandles() != null)
				handles.add(new DiamondHandleView((PathContext) view));
		}
	}

	/**
	 * Renders the handles at their current positions
	 * 
	 * @param graphics
	 *            Java2D Graphics
	 */
	public void paint(Graphics graphics) {
		// An inactive collection paints nothing and does not refresh its snapshot.
		if (!active)
			return;

		// Handle positions are recomputed only when the bounds or rotation differ from the last
		// snapshot. lastBounds starts null, so the first paint always refreshes.
		if (hasChanged()) {
			updateSnapshot();
		}
		Graphics2D g = (Graphics2D) graphics;
		// Handles change the stroke, paint and colour, so the caller's values are saved here and
		// restored after the loop.
		Stroke strk = g.getStroke();
		Paint p = g.getPaint();
		Color clr = g.getColor();
		for (Iterator it = handles.iterator(); it.hasNext();) {
			HandleShapeBase handle = (HandleShapeBase) it.next();
			handle.paint(g);
		}
		g.setStroke(strk);
		g.setPaint(p);
		g.setColor(clr);
	}

	private boolean hasChanged() {
		boolean sameBounds = lastBounds != null && lastBounds.equals(view.getBounds());
		boolean sameRotation = lastRotation == view.getShape().getRotation();
		return !sameBounds || !sameRotation;
	}

	/**
	 * Tests whether a mouse event falls within the handle.
	 * 
	 * @param evt
	 *            Java AWT Mouse Event
	 * @return Resize handle, endpoint, or other index of the handle.
	 */
	public int hitTestEvent(MouseEvent evt) {
		return hitTest(evt.getPoint());
	}

	/**
	 * Tests whether a point falls within the handle.
	 * 
	 * @param p
	 *            A point in document coordinates as provided by mouse event.
	 * @return the index of the hit handle, or -1
	 */
	public int hitTest(Point p) {
		if (getActive()) {
			// Scans in reverse so the handle added last, and so painted last, takes the hit.
			for (int i = handles.size() - 1; i >= 0; i--) {
				final int hit = ((HandleShapeBase) handles.get(i)).hitTest(p);
				if (hit != -1) {
					return hit;
				}
			}
		}
		return -1;

	}

	/**
	 * Tests whether a point falls within the handle.
	 * 
	 * @param p
	 *            A point in document coordinates as provided by mouse event.
	 * @return "isHit"
	 */
	public boolean isHit(Point p) {
		return hitTest(p) != -1;
	}

	/**
	 * Tests whether a point falls within the handle.
	 *
	 * @param x & y
	 *            coordinate in document on which the mouse cursor is placed.
	 * @return "isHit"
	 */
	public boolean isHitAt(int x, int y) {
		return isHit(new Point(x, y));
	}
	
	public boolean isHitTextHandle(int x, int y) {
		// Unlike hitTest, this ignores the active flag. Only the first HighlightFrameShape from
		// the end is tested.
		for (int i = handles.size() - 1; i >= 0; i--) {
			HandleShapeBase handle = (HandleShapeBase) handles.get(i);
			if (handle instanceof HighlightFrameShape) {
				return handle.hitTest(x, y) != -1;
			}
		}
		return false;
	}

	/**
	 * Causes all handles to calculate their positions and cache the results.
	 * 
	 */
	public void updateSnapshot() {
		for (Iterator it = handles.iterator(); it.hasNext();) {
			((HandleShapeBase) it.next()).refresh();
		}
		// Recorded only after every handle has refreshed, so hasChanged compares against the state
		// the cached positions were computed for.
		lastBounds = view.getBounds();
		lastRotation = view.getShape().getRotation();
	}

	/**
	 * Returns whether or not the handles are active.
	 * 
	 * @return Enabled / Active
	 */
	public boolean getActive() {
		return this.active;
	}

	/**
	 * Sets whether or not the handles are active.
	 * 
	 * @param value True or False
	 */
	public void setActive(boolean value) {
		this.active = value;
	}

	/**
	 * Returns the shape to which the handles belong.
	 * 
	 * @return Parent shape view node
	 */
	public ShapeView getView() {
		return this.view;
	}

	/**
	 * Sets the shape to which these handles belong. NOTE WELL: Moves to the new associated shape
	 * without modifying any values.
	 * 
	 * @param value
	 *            Shape view node
	 */
	public void setView(ShapeView value) {
		// The existing handles were built for the previous view; call rebuild to build them for
		// the new one.
		this.view = value;
	}

	/**
	 * Clear, build, then snapshot; needed when the shape type or its flags change, because the
	 * handle set depends on them.
	 */
	public void rebuild() {
		handles.clear();
		buildHandles();
		updateSnapshot();
	}

	public Area getHandleArea() {
		Area area = new Area();
		// Handles whose getHandles returns null add nothing; with no handles, the area is empty.
		for (int i = 0; i < handles.size(); i++) {
			Shape[] shapes = ((HandleShapeBase) handles.get(i)).getHandles();
			if (shapes != null) {
				area.add(ShapeUtil.union(shapes));
			}
		}
		return area;
	}

	public Shape[] getHandleShapes() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < handles.size(); i++) {
			Shape[] shapes = ((HandleShapeBase) handles.get(i)).getHandles();
			if (shapes != null) {
				for (int j = 0; j < shapes.length; j++) {
					list.add(shapes[j]);
				}
			}
		}
		return (Shape[]) list.toArray(new Shape[list.size()]);
	}

}
