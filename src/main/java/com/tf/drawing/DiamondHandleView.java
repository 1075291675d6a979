/*
 * Builds, paints and hit-tests small diamond handles for the adjust handles of an auto shape.
 * updateHandles evaluates each AdjustHandle's point in the shape's local bounds, pushes edge-bound
 * handles outward by OFFSET, applies the TransformUtil transform about the local centre, maps the
 * point into global bounds through BoundsProperties, and stores one diamond path per handle.
 * hitTest and paint rebuild the array only when its length no longer matches the handle count, so
 * refresh must be called when handles move without the count changing. Both do nothing while more
 * than one shape is selected.
 */
package com.tf.drawing;

import com.tf.drawing.util.TransformUtil;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 
 * This class is a handle view that draws the adjust handles of an auto shape as
 * small diamonds. Handles are hidden while more than one shape is selected.
 * 
 */
public class DiamondHandleView extends HandleShapeBase {
    /** distance from center for intersection test */
	public static final int HIT_TOLERANCE = 8;
	
	/**
	 * Push applied in local units before the transform, e.g. a non-vertical TYPE_X handle whose y
	 * formula is a TopLeftFormula has 200 taken off its y.
	 */
	public static final int OFFSET = 200;
	
	/**
	 * One diamond per adjust handle, in global coordinates; index i is reported by hitTest as 10 +
	 * i.
	 */
	protected Shape[] handles;
    
	public DiamondHandleView(PathContext shapeObject) {
		super( shapeObject);
	}

	protected void updateHandles() {
		final AutoShape shape = ( AutoShape) getShape();
		final AdjustHandle[] adjustHandles = shape.getAdjustHandles();
		// The array is reallocated only when the count changed; otherwise each path is overwritten
		// in place.
		if( needsUpdate()) {
			handles = new Shape[adjustHandles.length];
		}
		Rectangle localBounds = getView().getShapeBounds( shape);
		Rectangle2D globalBounds = getView().getBoundsF( shape);
		BoundsProperties bp = new BoundsProperties( localBounds);
		for( int i = 0; i < handles.length; ++i) {
			Point2D point = adjustHandles[i].getPoint2D( shape, localBounds);
			double x = point.getX();
			double y = point.getY();
			
			// push the handle away from the shape edge it is bound to
			switch(adjustHandles[i].getType()) {
				// A vertical TYPE_X handle is pushed along x, otherwise along y, in the direction
				// given by its y formula; TYPE_Y handles mirror this using the x formula, and any
				// other formula leaves the point unmoved.
				case AdjustHandle.TYPE_X:
					if( adjustHandles[i].isVertical( localBounds)) {
						if( adjustHandles[i].getY() instanceof TopLeftFormula) {
							x -= OFFSET;
						} else if( adjustHandles[i].getY() instanceof BottomRightFormula) {
							x += OFFSET;
						}
					} else {
						if( adjustHandles[i].getY() instanceof TopLeftFormula) {
							y -= OFFSET;
						} else if( adjustHandles[i].getY() instanceof BottomRightFormula) {
							y += OFFSET;
						}						
					}
					break;
				case AdjustHandle.TYPE_Y:
					if( adjustHandles[i].isVertical( localBounds)) {
						if( adjustHandles[i].getX() instanceof TopLeftFormula) {
							y -= OFFSET;
						} else if( adjustHandles[i].getX() instanceof BottomRightFormula) {
							y += OFFSET;
						}
					} else {
						if( adjustHandles[i].getX() instanceof TopLeftFormula) {
							x -= OFFSET;
						} else if( adjustHandles[i].getX() instanceof BottomRightFormula) {
							x += OFFSET;
						}						
					}
					break;
				default:
					break;
			}
			
			point.setLocation( x, y);			

			// The push happens before this transform so it is carried along by whatever transform
			// the shape applies.
			AffineTransform t = TransformUtil.getTransform( shape, localBounds.getCenterX(), localBounds.getCenterY());
			t.transform( point, point);		
			
			final Point2D globalPoint = bp.mapPoint( point, globalBounds);
			
		    final GeneralPath path = new GeneralPath();		    
		    // Vertices top, right, bottom, left at 4 units from the point, so the path's bounds
		    // centre is the point itself; (100,50) gives (100,46), (104,50), (100,54), (96,50).
		    path.moveTo( (float) globalPoint.getX(), (float) (globalPoint.getY() - 4));
		    path.lineTo( (float) (globalPoint.getX() + 4), (float) globalPoint.getY());
		    path.lineTo( (float) globalPoint.getX(), (float) (globalPoint.getY() + 4));
		    path.lineTo( (float) (globalPoint.getX() - 4), (float) globalPoint.getY());
		    path.closePath();
		    
		    handles[i] = path;
		}
	}

	private boolean needsUpdate() {
		final AutoShape shape = ( AutoShape) getShape();
		final AdjustHandle[] adjustHandles = shape.getAdjustHandles();
		if(handles == null || handles.length != adjustHandles.length) {
			return true;
		}
		return false;
	}

	/**
	 * Returns 10 + i for the first handle whose centre is strictly closer than HIT_TOLERANCE, else
	 * -1; a handle at (100,50) and a click at (105,53) are about 5.83 apart, so handle 0 returns
	 * 10.
	 */
	public int hitTest( double x, double y) {
		final int size = getView().getContext().getShapeList().getSelectedShapes().size();
		if(size > 1) {
			return -1;
		}
		
		if(needsUpdate()) {
			updateHandles();
		}
		
		for( int i = 0; i < handles.length; ++i) {
			Point2D p = new Point2D.Double( handles[i].getBounds().getCenterX(), handles[i].getBounds().getCenterY());
			if(p.distance( x, y) < HIT_TOLERANCE) {
				return ( 10 + i);
			}
		}
		return -1;
	}

	public void paint( Graphics2D g2d) {
		final int size = getView().getContext().getShapeList().getSelectedShapes().size();
		if(size > 1) {
			return;
		}
		
		if(needsUpdate()) {
			updateHandles();
		}
		
		// Yellow fill first, then the black outline on top.
		for( int i = 0; i < handles.length; ++i) {				
			g2d.setColor( Color.YELLOW);
			g2d.fill( handles[i]);
			g2d.setColor( Color.BLACK);
			g2d.draw( handles[i]);
		}
	}

	/**
	 * Recomputes positions even when the handle count is unchanged.
	 */
	public void refresh() {
		updateHandles();
	}

	public void paintOverlay( Graphics2D g2d) {
	}

    /**
     * Builds only when no array exists yet and ignores the selection count; the returned array is
     * the field itself.
     */
    public Shape[] getHandles() {
    	if(handles == null) {
    		updateHandles();
    	}
        return handles;
    }
}
