package com.tf.drawing.util;

import com.tf.drawing.Formula;
import com.tf.drawing.vml.PathSegment;

/**
 * Repairs of shape geometry.
 */
public final class ShapeFixupUtil {
    private ShapeFixupUtil() {
    }

    /** @return the point {x, y} where a sub path that does not begin with a move-to starts: its first point */
    public static Formula[] getStartPoints(PathSegment segment) {
        Formula[] points = segment.getPoints();
        return points != null && points.length >= 2 ? new Formula[] {points[0], points[1]}
                : new Formula[] {new Formula(0), new Formula(0)};
    }
}
