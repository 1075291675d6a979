package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ConnectorUtil;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * <p>
 * A ShapeCreateHandler which draws connector shapes that attach to
 * connection points of shapes on the canvas.
 * </p>
 */
public class ConnectorCreateHandler
	extends ShapeCreateHandler
{	
	/** An internal representation of the draw operation */
	private Rule connectorRule;
	
	/** InputHandler for the new connector */
	private ConnectorDrawHandler shapeTracker;
	
	/** Used for detecting valid connector attach points */
	private HoverTracker hoverTracker;
	
	/** Tracks the point where the mouse-pressed event occurred */
	private Point pressPoint = null;
	
	/**
	 * Constructs a ShapeHandler to create connector shapes.
	 * 
	 * @param context The host for the ShapeHandler being constructed.
	 */
	public ConnectorCreateHandler(DrawingContext context)
	{
		super(context);
	}
	
	/* (non-Javadoc)
	 * @see com.tf.drawing.handler.ShapeCreateHandler#registerComponent(javax.swing.JComponent)
	 */
	protected void registerComponent(JComponent comp)
	{
		super.registerComponent(comp);
		
		// A hover tracker is created for each registered component after the base registration. It
		// is removed and dropped on unregister.
		hoverTracker = new HoverTracker(getCanvas().getModel());
		comp.addMouseMotionListener(hoverTracker);
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.handler.ShapeCreateHandler#unregisterComponent(javax.swing.JComponent)
	 */
	protected void unregisterComponent(JComponent comp)
	{
		super.unregisterComponent(comp);
		
		comp.removeMouseMotionListener(hoverTracker);
		hoverTracker = null;
	}
	
	/* (non-Javadoc)
	 * @see com.tf.drawing.handler.ShapeCreateHandler#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent evt)
	{
		Point screenPoint = SwingUtilities.convertMouseEvent((Component)evt.getSource(), 
			evt, getCanvas().getComponent()).getPoint();
		
		// convert screen point to model points
		Point pt = toModelPoint(screenPoint);
		
		ShapeProperties hitShape = ConnectorUtil.findShapeAt(pt, getView());
		
		// The first press starts a connector at the site filled in by findConnectionSite. Shape A
		// is recorded as 0 when no shape was hit.
		if (shapeTracker == null)
		{
			Point site = new Point();
			int siteCode = ConnectorUtil.findConnectionSite(pt, site, hitShape, getView());
			
			connectorRule = ConnectorUtil.createRule(getCanvas().getCanvas());
			connectorRule.setSiteA(siteCode);
			connectorRule.setShapeA(hitShape != null ? hitShape.getShapeId() : 0L);
			
			startCreating(site);
			
			pressPoint = site;
		}
		else
		{
			// A later press within 200 units of the start is ignored, so a press close to the
			// start does not commit a very short connector.
			if (pressPoint.distance(pt) < 200.0)
				return;
			
			// The tracker is detached before committing, so hover updates stop changing the shape.
			hoverTracker.removeListener(shapeTracker);
						
			commitShape(shapeTracker.getShape());
			install();			
		}
	}

	/**
	 * Begins tracking a pending connector shape by registering it with the
	 * hover tracker.
	 * 
	 * @param point The location which will constrain the connector shape 
	 * 		end-points.
	 */
	protected void startCreating(Point point)
	{
		shapeTracker = new ConnectorDrawHandler();
		hoverTracker.addListener(shapeTracker);
		shapeTracker.start((AutoShape)createShape(), point, connectorRule, getCanvas());
	}
	
	/* (non-Javadoc)
	 * @see com.tf.drawing.handler.ShapeCreateHandler#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent evt)
	{
		// Press, drag and release draws the connector in one gesture. A release without a drag
		// leaves it pending until a second press.
		if (shapeTracker != null && shapeTracker.isDragged())
		{
			hoverTracker.removeListener(shapeTracker);
			
			commitShape(shapeTracker.getShape());
			install();
		}
	}
	
	/**
	 * Invoked to create a pending shape instance.
	 * 
	 * @return A new shape instance which will represent this shape.
	 */
	protected ShapeProperties createShape()
	{
		return super.createShape();
	}
		
	/**
	 * Adds the shape to the canvas, updates the document model to reflect the
	 * changes, and fires an edit event for the new shape.
	 * 
	 * @param shape The pending shape to be committed.
	 */
	private void commitShape(AutoShape shape)
	{
		// Listeners are attached before the shape list and rules change, and recording ends after
		// the selection is set. The add, the rule update and the selection therefore form one undo
		// edit.
		ShapeUndoRecorder recorder = getCanvas().getUndoManager();
		recorder.attachListeners();
			
		IShapeList shapes = getDocument().getShapeList();
		shapes.add(shape);
		
		getDocument().getRules().updateRule(connectorRule);
		deselectAll();
		
		shape.setSelected(true);
		recorder.endRecording();
		recorder.commitEdit();
		
		HandlerEditEvent evt = new HandlerEditEvent(shape, getDocument(), 
			4);
		getCanvas().getInputHandler().fireModelChangeEvent(evt);
	}
	
	/**
	 * Reinitializes the ShapeHandler and releases the pending connector.
	 */
	public void install()
	{
		// Needs a pending tracker. Connector state is cleared before the base install runs.
		shapeTracker.reset();
		connectorRule = null;
		shapeTracker = null;
		
		super.install();
	}
}
