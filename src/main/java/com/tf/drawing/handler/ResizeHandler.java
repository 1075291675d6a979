package com.tf.drawing.handler;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.HandleDirections;
import com.tf.drawing.OverlayElement;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeGeometry;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A handler class for resizing AutoShapes.
 */
public class ResizeHandler
	extends ShapeHandler
{
	
	/** Embodies the behaviour when resizing shapes */
	protected ShapeTransformer resizeStrategy;
	
	/** Caches the new size of the resizing shape */
	private RelativeRectangle transformBox;
	
	/**
	 * Constructs a new ResizeHandler.  The default resize strategy will be
	 * used for resizing shapes.
	 */
	public ResizeHandler()
	{
		super();
	}
	
	/**
	 * Constructs a new ResizeHandler using the specified resize strategy.
	 * 
	 * @param resizeStrategy Specifies how the resize should be performed.
	 */
	public ResizeHandler(ShapeTransformer resizeStrategy)
	{
		setResizeStrategy(resizeStrategy);
	}
	
	/**
	 * Gets the strategy used for resizing AutoShapes.
	 */
	public ShapeTransformer getResizeStrategy()
	{
		// A null strategy, whether from the default constructor or from passing null, falls back
		// to a FlipTransformer created on first use.
		if (resizeStrategy == null)
			resizeStrategy = new FlipTransformer();
		return resizeStrategy;
	}
	
	/**
	 * Sets the strategy used for resizing AutoShapes.
	 */
	public void setResizeStrategy(ShapeTransformer resizeStrategy)
	{
		this.resizeStrategy = resizeStrategy;
	}
	
	/**
	 * Initializes the shapes map.  A target shape of type 20 is captured
	 * on its own; otherwise the shapes are captured by the superclass.
	 */
	protected void captureOriginalShapes()
	{		
		if (originalShapes == null)
			originalShapes = new HashMap();
		
		// A type 20 target is captured alone, not together with the rest of the selection.
		if (getHitPart().getShape().getShapeType() == 20)
			captureShape(getHitPart().getShape());
		else
			super.captureOriginalShapes();
	}
	
	/* (non-Javadoc)
     * @see com.tf.drawing.handler.ShapeHandler#updateShapes(java.awt.event.MouseEvent)
     */
    protected void updateShapes(MouseEvent evt)
    {
    	if (originalShapes == null)
    		captureOriginalShapes();

    	// transformBox is only valid during this call and is cleared at the end. updateShape,
    	// updateShapeForward and computeResizedBounds read it, so calling them outside this method
    	// passes null.
    	transformBox = computeDragBox(evt);
    	
		ArrayList groupShapes = new ArrayList();
		
		Set keys = originalShapes.keySet();
		for (Iterator itr = keys.iterator(); itr.hasNext();)
		{
			ShapeProperties shape = (ShapeProperties) itr.next();
			
			// Group is tested before connector, so a type matching both is treated as a group and
			// deferred.
			if (ShapeChecks.isGroup(shape.getShapeType()))
			{
				groupShapes.add(shape);
			}
			else if (ShapeChecks.isConnector(shape.getShapeType()))
    		{
				updateShapeForward(shape, evt);
    		}
    		else
    		{
    			updateShape(shape, evt);
    		}
		}
		
		// groups must be done after all other shapes are resized
		for (int i = 0; i < groupShapes.size(); ++i)
			updateConnector((ShapeProperties)groupShapes.get(i), evt);
		
		transformBox = null;
    } 
    
    /**
     * Updates the working copy of the specified connector shape to what it
     * will be after the resize is complete, moving its adjust handles by the
     * resulting offset.
     * 
     * @param shape The selected connector shape to transform.
     * @param evt The MouseEvent which is defining the handler transformation.
     */
    protected void updateShapeForward(ShapeProperties shape, MouseEvent evt)
    {
    	// a connector attached to shapes follows them; one without adjust handles is resized as a shape
    	if (ConnectorUtil.isAutoRouting(shape) || ((AutoShape) shape).getAdjustHandles().length == 0)
    	{
    		// Auto-routed connectors, and connectors without adjust handles, do not get the bounds
    		// and handle treatment below.
    		updateConnector(shape, evt);
    		return;
    	}
    	
    	ShapeProperties copy = (ShapeProperties) originalShapes.get(shape);
    	
    	// resize the bounds of the copy
    	computeResizedBounds(shape, copy, transformBox);
    	
    	// move the adjust handles by the offset between shape and copy
    	Dimension delta = ShapeGeometry.computeOffset(getApplication().getModel(),
    			(AutoShape)shape, (AutoShape)copy);
    	
    	// The offset is measured between the shape and its already resized copy, so the copy's
    	// bounds must be set before this call.
    	updateConnectorPoints((AutoShape)shape, (AutoShape)copy, delta.width, delta.height);
    }
    
    /**
     * Updates the specified Shape representation to conform to what it will 
     * be after the user completes the resize operation.  
     * 
     * @param shape The Shape which is undergoing transformation.
     * @param evt The MouseEvent which is defining the handler transformation.
     */
    protected void updateShape(ShapeProperties shape, MouseEvent evt)
    {
    	ShapeProperties copy = (ShapeProperties) originalShapes.get(shape);
    	
    	getResizeStrategy().resizeShape(getApplication(), shape, copy, transformBox);
    }
    
    /**
     * Scales the bounds of the connector to the new selection bounds.
     * 
     * @param shape The selected connector shape to transform.
     * @param copy The copy of the shape which receives the new bounds.
     * @param transformBox Specifies the relative size of the selection.
     */
    private void computeResizedBounds(ShapeProperties shape, 
    		ShapeProperties copy, RelativeRectangle transformBox)
    {
    	// This is the extent given to a side that has collapsed to zero or crossed over.
    	final int adjustHandleLength = 20;
    	
    	CanvasView model = getApplication().getModel();
    	Rectangle bounds = model.getShapeBounds(shape);
    	Rectangle newSize = transformBox.toRectangle(bounds);
    	
    	int x = newSize.x;
    	int y = newSize.y;
    	int w = newSize.width;
    	int h = newSize.height;
    	
    	// give a minimum size to a side that has collapsed or crossed over
    	if (transformBox.getLeft() >= transformBox.getRight())
    	{
    		// A west drag keeps the right edge fixed. For example, bounds x=100, width=50 give
    		// x=130, width=20. Any other handle keeps the left edge.
    		if (HandleDirections.isWestHandle(getHitType()))
    			x = bounds.x + bounds.width - adjustHandleLength; 
    		else x = bounds.x;
    		
    		w = adjustHandleLength; 
    	}
    	
    	if (transformBox.getTop() >= transformBox.getBottom())
    	{
    		// A north drag keeps the bottom edge fixed. Any other handle keeps the top edge.
    		if (HandleDirections.isNorthHandle(getHitType()))
    			y = bounds.y + bounds.height - adjustHandleLength; 
    		else y = bounds.y; 
    		
    		h = adjustHandleLength;
    	}
    	
   		newSize.setBounds(x, y, w, h); 
    	copy.setAnchor(model.locate(copy, newSize));
    	
    	int connectorKind = ShapeGeometry.getConnectorKind(shape.getShapeType());
    	if ((connectorKind == 1) ||
    			(connectorKind == 2))
    	{
    		Point[] control = ShapeGeometry.getHandlePoints(
    				(AutoShape)shape, bounds);
    		
    		// This is the signed horizontal distance from the first handle point to the last.
    		int length = (int) Math.round(control[0].getX() - 
    				control[control.length-1].getX());
    		
    		// check the current offset against the connection points
    		Dimension offset = ShapeGeometry.computeOffset(model, 
    				(AutoShape)shape, (AutoShape)copy);
    		
    		// The box is widened only when the offset is larger than that distance and does not
    		// have the opposite sign; zero counts as the same sign. For example, with length 30,
    		// an offset of 40 widens the box, but -40 does not.
    		if (  (Math.abs(offset.width) > Math.abs(length)) &&
    		   	  (offset.width * length >= 0) )
    		{
	    		if (HandleDirections.isWestHandle(getHitType()))
	    		{
	    			// West keeps the right side and grows the width by the magnitude of length.
	    			// East grows the width by the signed length.
	    			x = bounds.x + length;
	    			w = bounds.width + Math.abs(length);
	    		}
	    		else if (HandleDirections.isEastHandle(getHitType()))
	    		{
	    			w = bounds.width + length;
	    		}
	    		
	    		newSize.setBounds(x, y, w, h);
	    		
	    		copy.setAnchor(model.locate(copy, newSize));
    		}
    	}
    }
    
    /**
     * Computes the connector's adjust points and applies the specified
     * offset.
     * 
     * @param shape The shape to transform.
     * @param copy The copy of the shape to update.
     * @param dx The difference in bounds origin x-position.
     * @param dy The difference in bounds origin y-position.
     */
    private void updateConnectorPoints(AutoShape shape, AutoShape copy, int dx, int dy)
    {
    	CanvasView model = getApplication().getModel();
    	Point[] points = ShapeGeometry.getHandlePoints(shape, 
    			model.getShapeBounds(shape));
    	
    	AdjustHandle[] handles = shape.getAdjustHandles();
    	// The last argument grows with the handle count. For example, three handles pass 12.
    	Point[] deltas = AdjustPointsHandler.computeAdjustPoints(shape, points, 
    			dx, dy, 10 + handles.length - 1);
    	
    	points = ShapeGeometry.applyPoints(points, deltas);
    	
    	Rectangle bounds = model.getShapeBounds(copy);
    	// Points are matched to handles by index; null handles are skipped.
    	for (int i = 0; i < handles.length; i++)
    	{
    		if (handles[i] != null)
    			handles[i].adjustFromPoint(copy, points[i], bounds);
    	}
    }
	
    /**
     * Proportions are constrained when a corner handle is dragged while the
     * shift key is held down, or when the target shape has its aspect ratio
     * locked.
     * 
     * @param evt The MouseEvent triggering the resize operation.
     * @return True if the drag operation should be constrained during resize.
     */
    private boolean isConstrainedDrag(MouseEvent evt)
    {        
        // Only hit types 1, 3, 5 and 7 can be constrained. Without shift or a locked ratio, the
        // case falls through to default and returns false.
        switch (hitType)
        {
            case 1 :
            case 3 :
            case 5 :
            case 7 :
                
                if (evt.isShiftDown() || getHitPart().getShape().isLockAspectRatio()) 
                    return true;
                
            default :
                return false;
        }
    }
    
    /**
     * Returns the size of the selection after the resize.  The new selection
     * size is normalized to the original size, and stored as a relative 
     * rectangle.  
     * 
     * @param evt The MouseEvent which triggered the drag. 
     * @return The relative change in bounds.
     */
    private RelativeRectangle computeDragBox(MouseEvent evt)
    {
    	CanvasView model = getApplication().getModel();
    	
    	// we have to be careful to include the size of selection markers
     	ShapeProperties shape = getHitPart().getShape();
    	Rectangle bounds = model.getShapeBounds(shape);
    	// The drag box is computed against bounds that include the selection margin. The result is
    	// made relative to these same expanded bounds.
    	expandByMargin(bounds);
    	
    	// undo the shape's rotation on the drag points
    	Point startPos = new Point(startPoint);
    	Point endPos = model.toLogicalPoint(evt.getPoint());

    	// The inverse rotation about the box centre maps both points into the shape's unrotated
    	// frame. Handle directions then act along the shape's own axes.
    	if (shape.getRotation() != 0.0)
    	{
    		AffineTransform tx = null;
    		try
    		{
    			tx = TransformUtil.getCenteredRotation(shape, bounds.getCenterX(), bounds.getCenterY()).
					createInverse();
    		}
    		catch (Exception e) { }
    		
    		tx.transform(startPos, startPos);
    		tx.transform(endPos, endPos);
    	}

    	Rectangle updatedBox = null;
    	
    	// Control with a constrained drag scales from the centre with a fixed ratio. Control alone
    	// moves opposite edges symmetrically.
    	if(isConstrainedDrag(evt))
    	{
    		if(evt.isControlDown())
    		{
    			updatedBox = computeCenteredRect(bounds, startPos, endPos);
    		}
    		else
    		{
    			updatedBox = computeAspectRect(bounds, startPos, endPos);
    		}
    	}
    	else
    	{
    		updatedBox = computeFreeRect(bounds, startPos, endPos, evt.isControlDown());
    	}

		expandByMargin(updatedBox);
    	
    	return ShapeUtil.toRelativeRect(bounds, updatedBox);
    }
    
    /**
     * Computes the new bounds of the active shape.  This method assumes 
     * that the aspect of the resize rectangle should be preserved, even when
     * the shift key is not held down.  
     * 
     * @param rect The shape's current bounds.
     * @param startPos The mouse-press position of the drag.
     * @param endPos The current drag position.
     * @return The new bounds of the shape being dragged.
     */
    private Rectangle computeAspectRect(Rectangle rect, Point startPos, Point endPos)
    {
		Rectangle updatedBox = computeFreeRect(rect, startPos, endPos, false);   
		
		// A side of 2 or less would make the ratio degenerate. That side is pinned to 2 at its
		// original position. Only the first matching side is pinned.
		if (rect.width <= 2)
		{
			updatedBox.x = rect.x;
			updatedBox.width = 2;
			return updatedBox;
		}
		else if (rect.height <= 2)
		{
			updatedBox.y = rect.y;
			updatedBox.height = 2;
			return updatedBox;
		}

		// Example: for a 200x100 shape the ratio is 2.0. A 150x100 drag keeps the height and sets
		// the width to 200. A 300x100 drag keeps the width and sets the height to 150.
		float originalRatio = ((float) rect.width) / (float) rect.height;
		
		if (originalRatio > Math.abs(((float) updatedBox.width) / 
				(float) updatedBox.height))
		{
		   int w = Math.abs(Math.round(updatedBox.height * originalRatio));
		   // The sign is kept so that a box dragged past its opposite edge stays flipped.
		   w = (updatedBox.width > 0) ? w : -w;
		   
		   switch (hitType)
		   {
				case 5:
				case 7:
				{
					// For types 5 and 7 the right edge, x + width, stays where the drag put it, so
					// x absorbs the width change.
					updatedBox.x = updatedBox.x + updatedBox.width - w;
				}
				break;
				
				default: {
					// do nothing
				}
		   }
		   
		   updatedBox.width = w;
		}
		else
		{
		   int h = Math.abs(Math.round(updatedBox.width / originalRatio));
		   h = (updatedBox.height > 0) ? h : -h;
		   
		   switch (hitType)
		   {
				case 1:
				case 7:
				{
					// For types 1 and 7 the bottom edge stays fixed, so y absorbs the height
					// change.
					updatedBox.y = updatedBox.y + updatedBox.height - h;
				}
				break;
				
				default: {
					// do nothing
				}
		   }
		   
		   updatedBox.height = h;
		}
		
		return updatedBox;
    }
    
    /**
     * Computes the new bounds of the active shape.  This method is used 
     * to scale the shape from its center, keeping the aspect ratio of the
     * shape unless one of its sides is too small.
     * 
     * @param rect The original bounds of the shape being scaled.
     * @param startPos The mouse-press position of the drag.
     * @param endPos The current drag position.
     * @return The new bounds of the shape being scaled.
     */
    private Rectangle computeCenteredRect(Rectangle rect, Point startPos, Point endPos)
    {
    	int centerX = rect.x + Math.round(rect.width / 2.0f);
    	int centerY = rect.y + Math.round(rect.height / 2.0f);
    	
    	// w and h are half extents, the pointer's distance from the centre. The box is 2w by 2h
    	// around the centre.
    	int w = Math.abs(endPos.x - centerX);
    	int h = Math.abs(endPos.y - centerY);
    	
    	if (rect.width <= 2)
    	{
    		w = 2;
    	}
    	else if (rect.height <= 2)
    	{
    		h = 2;
    	}
    	else
    	{
    		float originalRatio = ((float) rect.width) / (float) rect.height;
    		
    		// The division is in floating point, so h of zero gives infinity rather than an
    		// exception. The smaller half extent is raised to match the original ratio.
    		if (originalRatio > (float)w/(float)h)
    		{
    			w = Math.round(h * originalRatio);
    		}
    		else
    		{
    			h = Math.round(w / originalRatio);
    		}
    	}

    	Rectangle updatedBox = new Rectangle(centerX - w, centerY - h, 2 * w, 2 * h);
    	
    	// we may need to flip the rectangle's position if a side
    	// has been negated
    	
    	if ((centerX - startPos.x) * (centerX - endPos.x) < 0)
    	{
    		updatedBox.x += updatedBox.width;
    		updatedBox.width = -updatedBox.width;
    	}
    	
    	if ((centerY - startPos.y) * (centerY - endPos.y) < 0)
    	{
    		updatedBox.y += updatedBox.height;
    		updatedBox.height = -updatedBox.height;
    	}
    	
    	return updatedBox;
    }
    
    /**
     * Computes the new bounds of the active shape.  This method assumes 
     * that only the distance moved should be applied to the size of the 
     * shape.
     * 
     * @param rect The shape's current bounds.
     * @param startPos The mouse-press position of the drag.
     * @param endPos The current drag position.
     * @param fromCenter True if the opposite sides should move as well.
     * @return The new bounds of the shape being dragged.
     */
    private Rectangle computeFreeRect(Rectangle rect, Point startPos, 
    		Point endPos, boolean fromCenter)
    {
    	// the distance moved since the mouse was pressed
		int dx = endPos.x - startPos.x;
		int dy = endPos.y - startPos.y;
		
		// set initial bounds of rectangle
		int x1 = rect.x;
		int y1 = rect.y;
		int x2 = rect.x + rect.width;
		int y2 = rect.y + rect.height;
		
		// A hit type may pass more than one of these checks, which moves two edges.
		if (HandleDirections.isNorthHandle(getHitType()))
		{
			y1 += dy;
			
			// From the centre, the opposite edge moves by the same amount the other way. For
			// example, a north drag of -10 gives y1 -= 10 and y2 += 10.
			if (fromCenter)
			   y2 -= dy;
		}
		
		if (HandleDirections.isEastHandle(getHitType()))
		{
			x2 += dx;
			
			if (fromCenter)
			   x1 -= dx;
		}
		
		if (HandleDirections.isSouthHandle(getHitType()))
		{
			y2 += dy;
			
			if (fromCenter)
			   y1 -= dy;
		}
		
		if (HandleDirections.isWestHandle(getHitType()))
		{
			x1 += dx;
			
			if (fromCenter)
			   x2 -= dx;
		}
		
		// Crossed edges leave a negative width or height here. It is not normalized.
		Rectangle updatedBox = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		
		expandByMargin(updatedBox);

		return updatedBox;
    }
    
    /** 
     * Applies the drag update to the document model.  Groups, connectors
     * and other shapes each take the state of their working copy in their
     * own way.
     */
    protected void applyChanges()
    {
    	Iterator itr = originalShapes.keySet().iterator();
    	
    	// Every shape is updated between beginBatch and notifyChanged.
    	beginBatch();
    	
    	while (itr.hasNext())
    	{
    		ShapeProperties shape = (ShapeProperties) itr.next();
    		ShapeProperties copy = (ShapeProperties) 
    			originalShapes.get(shape);
    		
    		// Groups take the copy's attributes, connectors take its full state, and other shapes
    		// go through the resize strategy.
    		if (ShapeChecks.isGroup(shape.getShapeType()))
    		{
    			copyAttributes(shape, copy);
    		}
    		else if (ShapeChecks.isConnector(shape.getShapeType()))
    		{
    			copyShapeState(shape, copy);
    		}
    		else
    		{
    			copyBounds(shape, copy);
    		}
    	}
    	
    	notifyChanged();
    }
    
    /** 
     * Applies the resized working copy to the shape through the resize
     * strategy.
     * 
     * @param shape The shape to resize.
     * @param copy The working copy of the shape.
     */
    protected void copyBounds(ShapeProperties shape, ShapeProperties copy)
    {
    	getResizeStrategy().copyBounds(getApplication(), shape, copy);
    }
    
    /**
     * Copies the shape state including the shape's bounds, adjust values,
     * flip and rotation.
     * 
     * @param dest The target shape to update.
     * @param src The shape whose state is copied.
     */
    protected void copyShapeState(ShapeProperties dest, ShapeProperties src)
    {
    	AutoShape s = (AutoShape) dest;
    	
    	CanvasView model = getApplication().getModel();
    	TextPropertySet textProps = s.getTextProperties();
    	
    	OverlayElement overlay = model.findShapeObject(s).getOverlay();
    	// When text fits the shape and an overlay exists, the anchor comes from laying out the
    	// overlay in the copy's bounds, not from the copy's anchor.
    	if (textProps.isFitTextToShape() && overlay != null)
    	{   
			int wrapMode = textProps.getWrapMode();
			
    		// A nonzero wrap mode replaces the whole text property set with defaults and wrap mode
    		// 0, not just the wrap mode.
    		if (wrapMode != 0)
    		{
    			// avoid rewrapping
    			textProps = new TextPropertySet();
    			textProps.setUseDefaults(true);
    			textProps.setWrapMode(0);
    			s.setTextProperties(textProps);
    		}
    		
    		Rectangle textRect =  model.getShapeBounds(src);
    		s.setAnchor(model.locate(s, overlay.layout(textRect, true)));
    	}    
    	else
    	{
    		s.setAnchor(src.getAnchor());
    	}
    	
    	if(s.getAdjustHandles() != null && s.getAdjustHandles().length > 0) 
    	{
    		// copy the adjust value into the model
    		int n = s.getAdjustHandles().length * 2;
    		for(int i = 0; i < n; i++) 
    		{
    			s.setAdjustValue(i, src.getAdjustValue(i));
    		}
    	}
 		
 		// copy relevant properties not set by setFill
 		s.setFlipH(src.isFlipH());
 		s.setFlipV(src.isFlipV());
 		s.setRotation(src.getRotation());
    }
}
