package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The coordinate space of a shape: the logical rectangle (by default 0,0 - 21600,21600) that its
 * geometry is written in, mapped onto the shape's bounds when it is drawn.
 */
public class BoundsProperties {
    public static final BoundsProperties DEFAULT = new BoundsProperties(0, 0, 21600, 21600);

    private final double left, top, right, bottom;

    public BoundsProperties(int x, int y, int width, int height) {
        this(new Rectangle2D.Double(x, y, width, height));
    }

    public BoundsProperties(Rectangle r) {
        this((Rectangle2D) r);
    }

    public BoundsProperties(Rectangle2D r) {
        left = r.getX();
        top = r.getY();
        right = r.getMaxX();
        bottom = r.getMaxY();
    }

    public double getLeft() { return left; }

    public double getTop() { return top; }

    public double getRight() { return right; }

    public double getBottom() { return bottom; }

    public double getWidth() { return right - left; }

    public double getHeight() { return bottom - top; }

    public Rectangle2D getLogicalBounds() {
        return new Rectangle2D.Double(left, top, getWidth(), getHeight());
    }

    /** @return the transform from this space onto the target rectangle */
    private AffineTransform toTarget(Rectangle2D target) {
        AffineTransform t = AffineTransform.getTranslateInstance(target.getX(), target.getY());
        t.scale(getWidth() == 0 ? 1 : target.getWidth() / getWidth(),
                getHeight() == 0 ? 1 : target.getHeight() / getHeight());
        t.translate(-left, -top);
        return t;
    }

    public Point2D mapPoint(double x, double y, Rectangle2D target) {
        return toTarget(target).transform(new Point2D.Double(x, y), null);
    }

    public Point2D mapPoint(Point2D p, Rectangle2D target) {
        return mapPoint(p.getX(), p.getY(), target);
    }

    /** maps a shape given in this space onto the target rectangle */
    public GeneralPath transformPath(Shape s, Rectangle target) {
        return new GeneralPath(toTarget(target).createTransformedShape(s));
    }

    /** maps a rectangle given in this space onto the target rectangle */
    public Rectangle transformBounds(Rectangle r, Rectangle target) {
        return toTarget(target).createTransformedShape(r).getBounds();
    }

    public boolean equals(Object o) {
        return o instanceof BoundsProperties && ((BoundsProperties) o).getLogicalBounds().equals(getLogicalBounds());
    }

    public int hashCode() {
        return getLogicalBounds().hashCode();
    }

    public String toString() {
        return "BoundsProperties" + getLogicalBounds();
    }
}
