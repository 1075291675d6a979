package com.tf.drawing.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeProperties;

/**
 * Geometry helpers for the handlers that move adjust handles and connectors.
 */
public final class ShapeGeometry {

    private ShapeGeometry() {
    }

    /** @return how far the copy lies from the shape: the offset of their bounds */
    public static Dimension computeOffset(CanvasView view, AutoShape shape, AutoShape copy) {
        Rectangle from = view.getShapeBounds(shape);
        Rectangle to = view.getShapeBounds(copy);
        return new Dimension(to.x - from.x, to.y - from.y);
    }

    /** @return the number of adjust handles of a bent (33-36) or curved (37-40) connector, 0 for other types */
    public static int getConnectorKind(int shapeType) {
        switch (shapeType) {
            // The straight 32, bent 33 and curved 37 have no adjust handles.
            case 34: case 38: return 1;
            case 35: case 39: return 2;
            case 36: case 40: return 3;
            default: return 0;
        }
    }

    /** @return the positions of the shape's adjust handles in the bounds, one per handle */
    public static Point[] getHandlePoints(AutoShape shape, Rectangle bounds) {
        AdjustHandle[] handles = shape.getAdjustHandles();
        // A shape without handles gives an empty array, not null.
        Point[] points = new Point[handles == null ? 0 : handles.length];
        for (int i = 0; i < points.length; i++) {
            Point2D p = handles[i].getPoint2D(shape, bounds);
            // Rounds to the nearest point rather than truncating toward zero.
            points[i] = new Point((int) Math.round(p.getX()), (int) Math.round(p.getY()));
        }
        return points;
    }

    /** @return new points: each point moved by its offset (a null offset leaves it in place) */
    public static Point[] applyPoints(Point[] points, Point[] offsets) {
        // offsets must be at least as long as points. The points themselves are copied, not moved.
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new Point(points[i]);
            if (offsets[i] != null) {
                result[i].translate(offsets[i].x, offsets[i].y);
            }
        }
        return result;
    }

    /**
     * @param start start angle in degrees, clockwise from 3 o'clock as VML counts
     * @param end end angle in degrees
     * @param type Arc2D.OPEN, CHORD or PIE
     * @return the arc from start to end, clockwise, on the circle of the 21600 coordinate space
     */
    public static Shape createShape(double start, double end, int type) {
        double extent = end - start;
        // A non-positive extent wraps around. Start 300 and end 60 give 120; equal angles give a
        // full 360 circle.
        if (extent <= 0) {
            extent += 360;
        }
        // Both angles are negated because Arc2D counts counter-clockwise, while these angles go
        // clockwise.
        return new Arc2D.Double(0, 0, 21600, 21600, -start, -extent, type);
    }

    /** @return true for the shapes that are inserted as a square by default: ellipse and arc */
    public static boolean isSquareDefault(ShapeProperties shape) {
        return shape.getShapeType() == 3 || shape.getShapeType() == 19;
    }
}
