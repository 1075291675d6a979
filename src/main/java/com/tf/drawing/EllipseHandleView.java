/*
 * Shows two small circles at opposite corners of the shape's bounds, after the TransformUtil
 * transform about the centre, and reports a hit on either as a corner resize code chosen by the
 * shape's flips. Handles are built on the first paint, hit test or getHandles call, and are
 * rebuilt after that only by refresh.
 */
package com.tf.drawing;

import com.tf.drawing.util.TransformUtil;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * 
 * This class is a handle view that shows a start and an end handle of a shape
 * as small circles.
 *
 */
public class EllipseHandleView extends HandleShapeBase {
    /**
     * Circles of diameter 6 centred on the transformed top-left corner and, normally, the
     * bottom-right corner.
     */
    protected Shape startHandle;
    protected Shape endHandle;
    
    public EllipseHandleView( ShapeView root) {
        super( root);
    }

	protected void updateHandles() {
		final Rectangle2D r = getBounds();
		final AffineTransform t = TransformUtil.getTransform( getShape(), r.getCenterX(), r.getCenterY());
		final Point2D start = new Point2D.Double( r.getX(), r.getY());
		CanvasView cv = shapeView.getParent();
		double right, bottom;
		// If the parent canvas measures the shape as at most 30 units wide, the end handle keeps
		// the left x; e.g. left 100 and right 120 give 20, so right = r.getX(). The height test
		// does the same for y.
		if( cv.getRightOf( shapeView.getShape()) - cv.getLeftOf( shapeView.getShape()) <= 30) {
			right = r.getX();
		} else {
			right = r.getMaxX();
		}
		if( cv.getBottomOf( shapeView.getShape()) - cv.getTopOf( shapeView.getShape()) <= 30) {
			bottom = r.getY();
		} else {
			bottom = r.getMaxY();
		}		
		final Point2D end = new Point2D.Double( right, bottom);
		t.transform( start, start);
		t.transform( end, end);
		startHandle = new Ellipse2D.Double( start.getX() - 3, start.getY() - 3, 6, 6);
		endHandle = new Ellipse2D.Double( end.getX() - 3, end.getY() - 3, 6, 6);
	}

    /**
     * The start circle is tested first, so it wins where the circles overlap. Under HitInfo's
     * numbering (0 top centre, clockwise) the start point is the top-left 7 when unflipped, and
     * each flip mirrors it: flipH alone gives 1.
     */
    public int hitTest( double x, double y) {
      if( startHandle == null || endHandle == null) {
          updateHandles();
      }
      ShapeProperties shape = shapeView.getShape();
      	if( startHandle.contains( x, y)) {
         // the start handles are at the top and left,
         // so need to return different handles 
         // depending on flip
        if( shape.isFlipH() && shape.isFlipV()) {
            return 3;
        } else if( shape.isFlipH()) {
          return 1;
        } else if( shape.isFlipV()) {
            return 5;
        } else {
            return 7;
        }  	 
      } else if( endHandle.contains( x, y)) {
          if( shape.isFlipH() && shape.isFlipV()) {
              return 7;
          } else if( shape.isFlipH()) {
             return 5;
          } else if( shape.isFlipV()) {
              return 1;
          } else {
              return 3;
          }       
      }

      return -1;
    }

    public void paint( Graphics2D g) {
        if( startHandle == null || endHandle == null) {
            updateHandles();
        }

        g.setColor( Color.WHITE);
        g.fill( startHandle);
        g.fill( endHandle);
        g.setColor( Color.BLACK);
        g.draw( startHandle);
        g.draw( endHandle);
    }
    
    public void refresh() {
        updateHandles();
    }
    
    public void paintOverlay( Graphics2D g2d) {
    }

    /**
     * Returns a new array each call, start first.
     */
    public Shape[] getHandles() {
    	if(startHandle == null || endHandle == null) {
    		updateHandles();
    	}
        return new Shape[] { startHandle, endHandle };
    }
}
