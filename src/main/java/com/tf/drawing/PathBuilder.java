package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

/**
 * Builds the path of a shape for its bounds. The base class draws the bounds rectangle;
 * subclasses draw other geometry (ellipse, line, VML path).
 */
public abstract class PathBuilder {
    public static final PathBuilder RECTANGLE = new PathBuilder() {};
    public static final PathBuilder DEFAULT = RECTANGLE;
    public static final PathBuilder ELLIPSE = new EllipseGeometry();
    public static final PathBuilder LINE = new LinePathBuilder();
    /** a quarter of an ellipse from the top to the right side, centred on the bottom left corner */
    public static final PathBuilder ARC = new PathBuilder() {
        public GeneralPath getPath(ShapeProperties s, Rectangle r) {
            return new GeneralPath(new Arc2D.Double(r.x - r.width, r.y, 2.0 * r.width, 2.0 * r.height, 90, -90, Arc2D.OPEN));
        }
    };
    /** a rectangle whose corner radius is adjust value 0, in 1/21600 of the shorter side */
    public static final PathBuilder ROUND_RECTANGLE = new PathBuilder() {
        public GeneralPath getPath(ShapeProperties s, Rectangle r) {
            double arc = 2.0 * Math.min(r.width, r.height) * s.getAdjustValue(0) / 21600;
            return new GeneralPath(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, arc, arc));
        }
    };

    /** @return the path of the shape: the area that is filled and outlined */
    public GeneralPath getPath(ShapeProperties shape, Rectangle bounds) {
        return new GeneralPath(bounds);
    }

    /** @return the area that is filled, or null for none */
    public GeneralPath getFillPath(ShapeProperties shape, Rectangle bounds) {
        return getPath(shape, bounds);
    }

    /** @return the path that is stroked */
    public GeneralPath getOutlinePath(ShapeProperties shape, Rectangle bounds) {
        return getLinePath(shape, bounds);
    }

    public GeneralPath getLinePath(ShapeProperties shape, Rectangle bounds) {
        return getPath(shape, bounds);
    }

    /** @return the path that hit tests use, or null to use the outline */
    public GeneralPath getHitPath(ShapeProperties shape, Rectangle bounds) {
        return getOutlinePath(shape, bounds);
    }
}
