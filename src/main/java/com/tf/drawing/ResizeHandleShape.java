/*
 * Keeps eight round resize handles placed around a shape's bounds, pushed outward by the offset
 * and rotated with the shape. Positions come from handlePosition, which maps an index to a corner
 * or edge midpoint. updateHandles turns each position into a circle. hitTest returns the index of
 * the handle hit, and paint draws each handle as a white circle with a black outline.
 */
package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import com.tf.drawing.util.TransformUtil;

public class ResizeHandleShape extends HandleShapeBase {

    private static final float strokeWidth = 0.5F;
    /**
     * One shared stroke, 0.5 units wide, for the outlines of all instances.
     */
    private static final Stroke handleStroke = new BasicStroke(strokeWidth);
    
	/** the handles. */
	protected Shape[] handles;

	/**
	 * @param editor	the editor to which these handles belong to
	 */
	public ResizeHandleShape(ShapeView editor) {
		super(editor);
	}
	
	/**
	 * update handle positions
	 */	
    protected void updateHandles() {
        if(handles == null) {
            // The array is allocated once and its slots are overwritten on each update.
            handles = new Shape[8];
        }
        
        Rectangle2D r2d = getBounds();
        
        // The rotation is taken about the bounds centre, so the handles stay on the rotated
        // shape's corners and edges.
        AffineTransform shapeTranform = TransformUtil.getCenteredRotation(getShape(),
                r2d.getCenterX(), r2d.getCenterY());
        
        for(int i = 0; i < handles.length; ++i) {
            Point2D.Float pt2d = handlePosition(i);
            // Each point is transformed in place, even when the rotation is the identity.
            shapeTranform.transform(pt2d, pt2d);
            // A 6 by 6 circle centred on the transformed point.
            handles[i] = new Ellipse2D.Float(pt2d.x - 3, pt2d.y - 3, 6, 6);
        }
    }
	
	// handle indices run clockwise from the top center (0) to the top left (7)
	protected Point2D.Float handlePosition(int hitCode) {
        // 위치
        float x = 0;
        float y = 0;

        // Shape의 사각형 외곽 기준 
        Rectangle2D r2d = getBounds();
        // The offset moves every handle outward from the bounds. With bounds (10, 20, 100, 40) and
        // offset 4, index 3 gives (114, 64), and index 6 gives (6, 40).
        float offset = getOffset();

        // The first switch picks the column and the second picks the row. An index outside 0 to 7
        // matches neither, so it gets (0, 0).
        switch (hitCode) {
            case 7:
            case 5:
            case 6:
                x = (float)r2d.getX() - offset;
                break;
            case 0:
            case 4:
                x = (float)r2d.getCenterX();
                break;
            case 2:
            case 1:
            case 3:
                x = (float)r2d.getMaxX() + offset;
                break;
        }

        switch (hitCode) {
            case 6:
            case 2:
                y = (float)r2d.getCenterY();
                break;
            case 7:
            case 0:
            case 1:
                y = (float)r2d.getY() - offset;
                break;
            case 5:
            case 4:
            case 3:
                y = (float)r2d.getMaxY() + offset;
                break;
        }
        
        return new Point2D.Float(x, y);
	}

	/**
	 * @see com.tf.drawing.HandleShapeBase#hitTest(double, double)
	 */
	public int hitTest(double x, double y) {
		// check handles
		if(handles == null) {
			updateHandles();
		}
		
		int code = -1;
		
		// Handles are tested in index order, so where handles overlap the lowest index wins; -1
		// means none was hit.
		for(int i = 0; i < handles.length; ++i) {
			if(handles[i].contains(x, y)) {
				code = i;
				break;
			}
		}
		return code;
	}
	
    /*
     * @see com.tf.drawing.HandleShapeBase#paint(java.awt.Graphics2D)
     */
    public void paint(Graphics2D graphics) {
        // check handles
        if (handles == null) {
            updateHandles();
        }
        // The caller's stroke is saved here and restored at the end, so the thin handle stroke
        // does not carry over.
        Stroke storedStrokeLine = graphics.getStroke();

        graphics.setStroke(handleStroke);
        
        for (int i = 0; i < handles.length; ++i) {

            if (handles[i] != null) {
                graphics.setColor(Color.WHITE);
                graphics.fill(handles[i]);
                
                graphics.setColor(Color.BLACK);
                graphics.draw(handles[i]);
            }
        }
        graphics.setStroke(storedStrokeLine);
    }

	/**
	 * @see com.tf.drawing.HandleShapeBase#refresh()
	 */
	public void refresh() {
		updateHandles();
	}
	
	public void paintOverlay(Graphics2D g) {
		
	}

	/**
	 * @see com.tf.drawing.HandleShapeBase#getHandles()
	 */
	public Shape[] getHandles() {
		// check handles
		if(handles == null) {
			updateHandles();
		}
		
		// The field itself is returned, not a copy, so changes to its entries show in hit-testing
		// and painting.
		return handles;
	}
}
