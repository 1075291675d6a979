package com.tf.drawing.util;

import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;
import com.tf.drawing.vml.PathSegment;

/**
 * Fix-ups of shapes drawn from their own VML path (shape type 0).
 */
public final class ShapeFixupUtil {
    private ShapeFixupUtil() {
    }

    /**
     * A shape drawn from its own path (type 0), freshly drawn or read, is an open or
     * closed free path: like the lines, it can take arrowheads.
     */
    public static void fixup(AutoShape shape) {
        shape.setArrowOK(true);
    }

    /**
     * @return The point where a sub path that starts with the segment begins:
     * the start vector of an arc through a box, else the segment's first point.
     */
    public static Formula[] getStartPoints(PathSegment segment) {
        Formula[] points = segment.getPoints();
        int type = segment.getType();
        if (type >= 12 && type <= 15 && points != null && points.length >= 6) {
            return new Formula[] {points[4], points[5]};
        }
        if (points != null && points.length >= 2) {
            return new Formula[] {points[0], points[1]};
        }
        return new Formula[] {new Formula(0), new Formula(0)};
    }
}
