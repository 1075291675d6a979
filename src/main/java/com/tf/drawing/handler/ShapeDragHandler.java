package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.HandlerStyles;
import com.tf.drawing.IShapeList;
import com.tf.drawing.OverlayElement;
import com.tf.drawing.PathBuilder;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.TransformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A drawing handler which draggs new shapes to the view to create them.
 */
public class ShapeDragHandler
	extends ShapeCreateHandler
	implements MouseMotionListener
{
	/** The point where the mouse-press event occured */
	protected Point anchorPoint;

	/** The shape represented by hitPart being drawn by the user */
	protected ShapeProperties targetShape;

	/** A shape representing the outline of targetShape */
	protected Shape dragOutline;
	
	/**
	 * Constructs a ShapeHandler to create the specified type of drawing.
	 * 
	 * @param context The host for the ShapeHandler being constructed.
	 */
	public ShapeDragHandler(DrawingContext context)
	{
		super(context);
	}
	
	protected void registerComponent(JComponent comp)
	{
		super.registerComponent(comp);
		// Motion events are needed for the drag outline, and the same component is removed from
		// them in unregisterComponent.
		comp.addMouseMotionListener(this);
	}
	
	protected void unregisterComponent(JComponent comp)
	{
		super.unregisterComponent(comp);
		comp.removeMouseMotionListener(this);
	}
	
	/* (non-Javadoc)
     * @see com.tf.drawing.handler.ShapeCreateHandler#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent evt)
    {
    	// The anchor is kept in logical coordinates, as are all points it is later compared with.
    	anchorPoint = SwingUtilities.convertPoint((Component) evt.getSource(), 
    		evt.getPoint(), getCanvas().getComponent());
		anchorPoint = getCanvas().getModel().toLogicalPoint(anchorPoint);
		
		// The shape is created on press so that each drag can resize it.
		targetShape = createShape();
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.handler.ShapeCreateHandler#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent evt)
    {
    	// clear drag outline
    	if (dragOutline != null) 
    		clearOutline();

    	Point point = SwingUtilities.convertPoint((Component) evt.getSource(), 
			evt.getPoint(), getCanvas().getComponent());
    	point = getCanvas().getModel().toLogicalPoint(point);
		
    	// A release within 200 logical units of the anchor counts as a click. Fixed shapes then
    	// add nothing. Other shapes get the default size extending right and down from the anchor.
    	if (point.distance(anchorPoint) < 200.0)
    	{
			if (ShapeChecks.isFixedShape(shapeType))
			{
				getCanvas().getInputHandler().activateHandler(this);
				return;
			}
			
    		Dimension size = getDefaultSize();
    		point = new Point(anchorPoint.x + size.width, anchorPoint.y + size.height);
    	}
		
		updateShapeBounds(point, evt.isControlDown(), evt.isShiftDown());

		IShapeList shapes = getCanvas().getCanvas().getShapeList();
		ShapeUndoRecorder recorder = getCanvas().getUndoManager();
		// The add and the selection happen between attachListeners and endRecording, so they are
		// committed as one edit.
		recorder.attachListeners();
			
		// add the new shape to the drawing and select it
		shapes.add(targetShape);
		selectShape(targetShape);
			
		recorder.endRecording();
		recorder.commitEdit();

		queueShapeChange(targetShape, 4);
		getCanvas().getInputHandler().activateHandler(this);
		
		// turn on the overlay of a new text shape
		if (ShapeChecks.isTextShape(shapeType))
		{
			OverlayElement te = getCanvas().getModel().findShapeObject(targetShape).getOverlay();
			if (te != null) 
			{
				te.setHighlighted(true);
			}
		}
    }
    
    public void mouseDragged(MouseEvent evt)
    {
		// clear drag outline
		if (dragOutline != null) 
			clearOutline();

		Point point = SwingUtilities.convertPoint((Component) evt.getSource(), 
			evt.getPoint(), getCanvas().getComponent());
		updateShapeBounds(getCanvas().getModel().toLogicalPoint(point), 
			evt.isControlDown(), evt.isShiftDown());
		
		Rectangle rect = getCanvas().getModel().getShapeBounds(targetShape);
	    
        PathBuilder style = getShapeStyle();
        GeneralPath shape = style.getOutlinePath(targetShape, rect);
        // The outline gets the shape's transform about its centre, so it matches any rotation or
        // flip.
        shape.transform(TransformUtil.getTransform(targetShape, rect.getCenterX(), rect.getCenterY()));
		
		// set XOR mode and draw shape outline
		Graphics2D g2 = (Graphics2D)getCanvas().getComponent().getGraphics();
		// In XOR mode, drawing the same outline again restores the pixels. clearOutline uses
		// identical settings and the stored outline to erase it.
		g2.setXORMode(Color.WHITE);
		g2.setColor(Color.BLACK);
		g2.setStroke(HandlerStyles.OUTLINE_STROKE);
		
		// Now we can draw the shape
		drawShapeOutline(g2, shape);
		g2.dispose();
		// The outline is stored so that the next drag or release erases exactly this path.
		dragOutline = shape;
    }
    
	protected void clearOutline()
	{
		Graphics2D g = (Graphics2D)getCanvas().getComponent().getGraphics();
		g.setXORMode(Color.WHITE);
		g.setColor(Color.BLACK);
		g.setStroke(HandlerStyles.OUTLINE_STROKE);
		
		drawShapeOutline(g, dragOutline);
		g.dispose();
		dragOutline = null;
	}
     
    /**
     * Updates the targetShape representation based on the current size of the
     * rectangle being drawn.
     * 
     * @param point The current end point of the drag.
     * @param fromCenter True if the shape should grow from the anchor point
     * 		in both directions.
     * @param constrain True if the proportions should be constrained.
     */
    private void updateShapeBounds(Point point, boolean fromCenter, 
    		boolean constrain)
    {
    	int dx = point.x - anchorPoint.x;
    	int dy = point.y - anchorPoint.y;
		
		switch (shapeType)
		{
			case 19:
			case 20:
			{
				// Only types 19 and 20 take flips from the drag direction. Dragging left sets
				// flipH.
				targetShape.setFlipH(dx < 0);
				targetShape.setFlipV(dy < 0);
			}
		}
       
		// The bounds always have a non-negative size, starting from the smaller corner.
		int x = Math.min(anchorPoint.x, point.x);
		int y = Math.min(anchorPoint.y, point.y);
		int width = Math.abs(dx);
		int height = Math.abs(dy);
		
        if (constrain)
        {
        	if (shapeType == 20)
        	{
        		float ratio = (float) height / (float) width;
        		
        		// Type 20 snaps to horizontal below tan(22.5 degrees), about 0.414, and to a
        		// diagonal up to tan(67.5 degrees). Above that it snaps to vertical. For example,
        		// dx=100, dy=30 gives height 0, and dx=100, dy=80 gives a 100x100 box. A zero
        		// width makes the ratio infinite.
        		if (ratio < Math.tan(Math.PI / 8))
        		{
        			y = anchorPoint.y;
        			height = 0;
        		}
        		else if (ratio >= Math.tan(Math.PI / 8) && 
        				ratio < Math.tan(3 * Math.PI /8))
        		{
        			// width and height are equal
        			width = height = Math.max(width, height);
        			
        			if (dx < 0) x = anchorPoint.x - width;
        			if (dy < 0) y = anchorPoint.y - height;
        		}
        		else if (ratio >= Math.tan(3 *Math.PI /8))
        		{
        			x = anchorPoint.x;
        			width = 0;
        		}
        	}
        	else
        	{
        		// width and height are equal
				width = height = Math.max(width, height);
				
                // The square is kept on the pointer's side of the anchor. For example, anchor
                // x=100, dx=-20, dy=50 gives width 50 and x=50.
                if ((dx < 0) && (Math.abs(dx) < width)) 
                	x = anchorPoint.x - width;
                if ((dy < 0) && (Math.abs(dy) < height)) 
                	y = anchorPoint.y - height;  		
        	}
        }
        
        // This overrides x and y: the anchor becomes the centre and both extents double. For
        // example, width 30 gives x = anchor - 30 and width 60.
        if(fromCenter) {
            x = anchorPoint.x - width;
            y = anchorPoint.y - height;
            width *= 2;
            height *= 2;
        }
        
		Rectangle bounds = new Rectangle(x, y, width, height); 
		targetShape.setAnchor(getCanvas().getModel().locate(targetShape, bounds));
    }
        
    public void mouseMoved(MouseEvent evt)
    {
        // no-op
    }
    
    /**
     * Returns the PathBuilder used for drawing the outline of the target
     * shape.
     */
    protected PathBuilder getShapeStyle()
    {
    	// Shapes without a PathBuilder, and shapes that are not AutoShapes, use
    	// PathBuilder.DEFAULT.
    	if (targetShape instanceof AutoShape)
    	{
    		PathBuilder style = ((AutoShape) targetShape).getPathBuilder();
    		if (style != null) return style;
    	}
   	
    	return PathBuilder.DEFAULT;
    }
    
    public void install()
    {
    	// A leftover XOR outline must be erased while dragOutline still holds it, before the state
    	// is reset.
    	if (dragOutline != null)
    		clearOutline();
    	
    	super.install();
    	
    	anchorPoint = null;
    	dragOutline = null;
    	targetShape = null;
    }
    
    /**
     * Gets the default size for the shape being drawn.
     * 
     * @return A Dimension holding the shape size.
     */
    protected Dimension getDefaultSize()
    {
		// Types not listed below keep 1440 by 1440.
		int width = 1440;
		int height = 1440;
    	
    	switch (shapeType)
    	{
    		case 109:
    		case 110:
    		case 111:
    		case 112:
    		case 176:
    		{
    			height = 960;
    		}
    		break;
    	
    		case 113:
    		{
    			width = 960;
    			height = 960;
    		}
    		break;
    		
    		case 114:
    		{
    			height = 960;
    		}
    		break;
    		
    		case 115:
    		{
    			width = 1672;
    			height = 1192;
    		}
    		break;
    		
    		case 116:
    		{
    			height = 480;
    		}
    		break;
    		
    		case 117:
    		{
    			width = 1672;
    			height = 960;
    		}
    		break;
    		
    		case 118:
    		{
    			height = 720;
    		}
    		break;
    		
    		case 119:
    		{
    			height = 960;
    		}
    		break;
    		
    		case 120:
    		{
    			width = 720;
    			height = 720;
    		}
    		break;
    		
    		case 121:
    		case 122:
    		{
    			height = 1260;
    		}
    		break;
    		
    		case 123:
    		case 124:
    		{
    			width = 960;
    			height = 960;
    		}
    		break;
    		
    		case 125:
    		case 126:
    		{
    			width = 720;
    		}
    		break;
    		
    		case 127:
    		case 128:
    		{
    			width = 1080;
    			height = 1080;
    		}
    		break;
    		
    		case 130:
    		{
    			height = 960;
    		}
    		break;
    		
    		case 131:
    		case 135:
    		{
    			width = 960;
    			height = 960;
    		}
    		break;
    		
    		case 132:
    		{
    			height = 960;
    		}
    		break;
    		
    		case 133:
    		{
    			height = 1080;
    		}
    		break;
    		
    		case 134:
    		{
    			height = 960;
    		}
    		break;
    		
    		case 177:
    		{
    			width = 960;
    			height = 960;
    		}
    	}
		
		return new Dimension(width, height);
    }
}
