package com.tf.drawing.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import com.tf.drawing.AutoShape;

/**
 * Helpers for the shapes whose adjust handles are the points of a line: the line callouts.
 */
public final class AdjustPointUtil {
    private AdjustPointUtil() {
    }

    /**
     * @return how the adjust points of the type move together: 1, 2 or 3 for the callouts whose line has that
     *         many segments, 90 for the callouts whose line bends at a right angle, 0 for the other types
     */
    public static int getAdjustType(int shapeType) {
        switch (shapeType) {
            case 41: case 44: case 47: case 50: return 1;
            case 42: case 45: case 48: case 51: return 2;
            case 43: case 46: case 49: case 52: return 3;
            case 178: case 179: case 180: case 181: return 90;
            default: return 0;
        }
    }

    public static int getAdjustType(AutoShape shape) {
        return getAdjustType(shape.getShapeType());
    }

    /** @return the point where the segment from-to crosses the segment a-b, if it lies in the bounds; else null */
    public static Point intersect(Point from, Point to, Point a, Point b, Rectangle bounds) {
        if (!Line2D.linesIntersect(from.x, from.y, to.x, to.y, a.x, a.y, b.x, b.y)) {
            return null;
        }
        double d = (double) (to.x - from.x) * (b.y - a.y) - (double) (to.y - from.y) * (b.x - a.x);
        if (d == 0) {
            return null;
        }
        double t = ((double) (a.x - from.x) * (b.y - a.y) - (double) (a.y - from.y) * (b.x - a.x)) / d;
        Point p = new Point((int) Math.round(from.x + t * (to.x - from.x)), (int) Math.round(from.y + t * (to.y - from.y)));
        return bounds.contains(p) ? p : null;
    }
}
