package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Base of the handle views of a selected shape (resize, rotate, adjust, end point handles, text frame).
 * The handles are kept in the coordinates of the canvas; hitTest gives the hit code of the handle under a point
 * (see HitInfo), or -1.
 */
public abstract class HandleShapeBase {

    /** the view of the shape that the handles belong to */
    protected ShapeView shapeView;

    public HandleShapeBase(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    /** computes the handle shapes for the current bounds of the shape */
    protected abstract void updateHandles();

    /** @return the hit code of the handle at x, y, or -1 */
    public abstract int hitTest(double x, double y);

    public abstract void paint(Graphics2D g);

    /** recomputes the handles */
    public abstract void refresh();

    /** @return the handle shapes */
    public abstract Shape[] getHandles();

    /**
     * Both overloads only widen to double and defer to the abstract hitTest, so subclasses
     * implement just that one.
     */
    public int hitTest(Point p) {
        return hitTest(p.getX(), p.getY());
    }

    public int hitTest(int x, int y) {
        return hitTest((double) x, (double) y);
    }

    /** @return the bounds of the shape in the canvas, without flips and rotation */
    public Rectangle2D getBounds() {
        return shapeView.getBounds();
    }

    /** @return the distance of the handles from the bounds: half the width of the shape's outline */
    public float getOffset() {
        ShapeProperties shape = getShape();
        // A hidden outline has no stroke width, so the handles sit right on the bounds.
        if (!shape.getLineFormat().isVisible()) {
            return 0F;
        }
        CanvasView rc = shapeView.getRenderContext();
        // The stroke is built for the canvas resolution and zoom, so the offset is in canvas
        // units; half the line width lies outside the bounds, and the handles sit beyond it.
        BasicStroke stroke = HandlerStyles.createStroke(shape, rc.getResolution(), rc.getZoom());
        return stroke.getLineWidth() / 2;
    }

    public ShapeProperties getShape() {
        // The shape comes from the view, so handles always follow the view's current shape.
        return shapeView.getShape();
    }

    /** @return the canvas view that holds the shape */
    public CanvasView getView() {
        return shapeView.getParent();
    }
}
