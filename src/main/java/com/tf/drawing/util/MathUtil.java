package com.tf.drawing.util;

import java.awt.geom.Point2D;

/**
 * Angle helpers.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** @return the direction from one point to another, in radians (y down) */
    public static double angleBetween(Point2D from, Point2D to) {
        return Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
    }

    /** @return the angle swept around the center from the start point to the end point, in radians */
    public static double angleBetween(Point2D center, Point2D start, Point2D end) {
        return angleBetween(center, end) - angleBetween(center, start);
    }

    /** @return the angle brought into the range (-180, 180] */
    public static double normalizeAngle(double angle) {
        return -normalize(-angle, -180.0, 180.0);
    }

    /** @return the value brought into the range [min, max) by adding or taking whole periods */
    public static double normalize(double value, double min, double max) {
        double period = max - min;
        double v = (value - min) % period;
        return (v < 0 ? v + period : v) + min;
    }
}
