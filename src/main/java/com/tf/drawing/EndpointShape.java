/*
 * Builds, hit-tests and paints a single round handle above a shape's bounds, joined to the bounds
 * by a short stem line. The handle and stem are computed together in updateHandles and kept in
 * fields. Every public method builds them first if they are missing, and refresh rebuilds them. A
 * hit on the circle reports HitInfo.ROTATE_HANDLE.
 */
package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import com.tf.drawing.util.TransformUtil;

public class EndpointShape extends HandleShapeBase {

    /** distance between the resize bounds and the endpoint handle. */
    public static final int HANDLE_OFFSET = 18;
    
    /** the handles of endpoint handle shapes. */
    protected Shape handle;
    /**
     * Line from the edge of the handle circle down toward the bounds, rebuilt together with the
     * handle.
     */
    protected Shape stem;
    
    /**
     * @param editor	the editor to which these handles belong to
     */
    public EndpointShape(ShapeView editor) {
        super(editor);
    }
    
    /**
     * @see com.tf.drawing.HandleShapeBase#updateHandles()
     */
    protected void updateHandles() {
        Rectangle2D r2d = getBounds();
        float offset = getOffset();
        
        // With bounds y 100, centre x 50 and offset 2, the endpoint is (50, 80), the stem top is
        // (50, 83) and the stem bottom is (50, 95), so the stem starts at the bottom edge of the
        // radius-3 circle.
        Point2D.Double endpoint = new Point2D.Double(r2d.getCenterX(), r2d.getY() - HANDLE_OFFSET - offset);
        // The transform is taken about the bounds centre, so all three points move with the shape
        // when it is transformed.
        AffineTransform at = TransformUtil.getTransform(getShape(),
        		r2d.getCenterX(), r2d.getCenterY());
        
        Point2D.Double top = new Point2D.Double(r2d.getCenterX(), r2d.getY() - HANDLE_OFFSET - offset + 3);
        Point2D.Double bottom = new Point2D.Double(r2d.getCenterX(), r2d.getY() - offset - 3);
        
        // For an identity transform the points are used as computed; otherwise each is transformed
        // in place.
        if(!at.isIdentity()) {
            at.transform(endpoint, endpoint);
            at.transform(top, top);
            at.transform(bottom, bottom);
        }
        
        // A 6 by 6 circle centred on the endpoint.
        handle = new Ellipse2D.Double(endpoint.getX() - 3, endpoint.getY() - 3, 6, 6);
        stem = new Line2D.Double(top, bottom);
    }
    
    /**
     * @see com.tf.drawing.HandleShapeBase#hitTest(double, double)
     */
    public int hitTest(double x, double y) {
        if(handle == null) {
        	updateHandles();
        }
        
        // Only the circle counts; a point on the stem gives -1.
        int code = -1;
        
        if(handle.contains(x, y)) {
            code = HitInfo.ROTATE_HANDLE;
        }
        return code;
    }
    
	private void drawStem(Graphics2D g) {
		g.getRenderingHints();
		
		g.setColor(Color.BLACK);
		// A fresh default stroke, so the stem is drawn one unit wide whatever stroke was set
		// before.
		g.setStroke(new BasicStroke());
		g.draw(stem);
	}
    
    /**
     * @see com.tf.drawing.HandleShapeBase#paint(java.awt.Graphics2D)
     */
    public void paint(Graphics2D g) {
        if(handle == null) {
        	updateHandles();
        }
        
        // draw the stem
        drawStem(g);
        
        g.setColor(Color.GREEN);
        g.fill(handle);
        
        g.setColor(Color.BLACK);
        g.draw(handle);
    }

    /**
     * @see com.tf.drawing.HandleShapeBase#refresh()
     */
    public void refresh() {
    	// Recomputes unconditionally, picking up any change to the bounds, offset or transform.
    	updateHandles();
    }
    
    /**
     * @see com.tf.drawing.HandleShapeBase#getHandles()
     */
    public Shape[] getHandles() {
        if(stem == null || handle == null) {
            updateHandles();
        }
        
        // The handle comes first and the stem second.
        return new Shape[] {handle, stem};
    }
}
