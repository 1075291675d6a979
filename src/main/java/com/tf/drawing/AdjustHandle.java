package com.tf.drawing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import com.tf.drawing.util.MathUtil;
import com.tf.drawing.util.ShapeUtil;

/**
 * An AdjustHandle computes the position of a handle from the adjust values of a shape,
 * and applies new adjust values from a handle position.  The ranges and positions are
 * given as formulas.
*/
public class AdjustHandle {
    /**
     * Handle types decide which adjust values applyValues writes. TYPE_X writes only the one named
     * by x, TYPE_Y only the one named by y, and TYPE_XY both. TYPE_ANGLE writes x as a radius and
     * y as an angle around centerX, centerY.
     */
    public static final int TYPE_X = 0;
    public static final int TYPE_Y = 1;
    public static final int TYPE_XY = 2;
    public static final int TYPE_ANGLE = 3;

    /**
     * These are the values returned by findHandleIndex. A handle with swapAxes set reports
     * SIDE_ANGLE instead of SIDE_X, and SIDE_ALL instead of SIDE_Y.
     */
    public static final int SIDE_X = 0;
    public static final int SIDE_Y = 1;
    public static final int SIDE_XY = 2;
    public static final int SIDE_ANGLE = 3;
    public static final int SIDE_ALL = 4;

    /**
     * The type of handle, x, y, xy, or angle.
     */
    protected int type = -1;

    /**
     * The formula for x.  If type is TYPE_ANGLE, the x is the distance from the center.
     */
    protected Formula x;

    /**
     * The formula for y.  If type is TYPE_ANGLE, the y is the angle
     * of the handle, measured in 1/65536 degree.
     */
    protected Formula y;

    /**
     * The range of the adjust values for x.
     */
    protected EndpointPair xRange;

    /**
     * The range of the adjust values for y.
     * @see xRange
     */
    protected EndpointPair yRange;

    /**
     * Whether the x axis and y axis are exchanged when the bounds are taller than wide.
     */
    protected boolean swapAxes;

    // for angle adjust
    protected Formula centerX;
    protected Formula centerY;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Formula getX() {
        return x;
    }

    public void setX(Formula x) {
        this.x = x;
    }

    public Formula getY() {
        return y;
    }

    public void setY(Formula y) {
        this.y = y;
    }

    public void setSwapAxes(boolean swap) {
        swapAxes = swap;
    }

    public boolean isSwapAxes() {
        return swapAxes;
    }

    public EndpointPair getXRange() {
        return xRange;
    }

    public void setXRange(EndpointPair range) {
        this.xRange = range;
    }

    public EndpointPair getYRange() {
        return yRange;
    }

    public void setYRange(EndpointPair range) {
        this.yRange = range;
    }

    public Formula getCenterX() {
        return centerX;
    }

    public void setCenterX(Formula centerX) {
        this.centerX = centerX;
    }

    public Formula getCenterY() {
        return centerY;
    }

    public void setCenterY(Formula centerY) {
        this.centerY = centerY;
    }

    public String toString() {
        return "<handle type=" + type + " x=" + x + " y=" + y + " xrange=" + xRange + " yrange=" + yRange + " s=" + swapAxes + " >";
    }

    /**
     * Only a handle with swapAxes set can be vertical, and only when the bounds are strictly
     * taller than wide. A square keeps the default axes.
     */
    public boolean isVertical(Rectangle rect) {
        if (!isSwapAxes()) return false;

        return (rect.height > rect.width);
    }

    public Point computePosition(AutoShape shape, int width, int height) {
        return computePosition(shape, new Rectangle(0, 0, width, height));
    }

    /**
     * Returns the point of the handle in the given bounds
     * @param shape the shape which contains the handle
     * @param r the bounds of the handle
     * @return where the handle is
     */
    public Point computePosition(AutoShape shape, Rectangle r) {
        double x, y;

        if (type != TYPE_ANGLE) {
            if (isVertical(r)) {
                // swap x's and y's
                x = getY().evaluate(shape, true, r);
                y = getX().evaluate(shape, false, r);
            } else {
                // default
                x = getX().evaluate(shape, true, r);
                y = getY().evaluate(shape, false, r);
            }
        } else {
            // Angle handles ignore swapAxes; x is the radius and y the angle around the evaluated
            // center.
            double radius = getX().evaluate(shape, true, r);
            // The y value is in 1/65536 degree, so 5898240 is 90 degrees. With radius 5400 that
            // places the handle 5400 past the center along y.
            double angle = Math.toRadians(getY().evaluate(shape, false, r) / 65536d);

            double centerX = this.centerX.evaluate(shape, true, r);
            double centerY = this.centerY.evaluate(shape, false, r);

            x = centerX + radius*Math.cos(angle);
            y = centerY + radius*Math.sin(angle);
        }

        // Both coordinates are rounded to the nearest whole unit, so sub-unit positions are lost.
        return new Point((int)Math.round(x), (int)Math.round(y));
    }

    public Point2D getPoint2D(AutoShape shape, Rectangle bounds) {
        Point position = computePosition(shape, bounds);

        // measured against the shorter side where adjustFromPoint reads the point so
        int shapeType = shape.getShapeType();
        // For example, bounds of 200 by 100 are mapped as a 100 by 100 square at the same origin.
        int side = Math.min(bounds.width, bounds.height);
        // This rule must stay the same as the one in adjustFromPoint, since the two convert the
        // same point in opposite directions.
        boolean snap = type != TYPE_ANGLE && (isSwapAxes() || shapeType == 98 || shapeType == 97);
        return shape.getCoordinateSpace().mapPoint(position.x, position.y,
                snap ? new Rectangle(bounds.x, bounds.y, side, side) : bounds);
    }

    /**
     * Assuming that the given point is the position of the handle, compute the adjust values for the shape
     * @param shape the shape which contains the handle
     * @param point the position of the handle
     * @param r the bounds of the handle
     */
    public void adjustFromPoint(AutoShape shape, Point2D point, Rectangle r) {
        Rectangle2D s = shape.getCoordinateSpace().getLogicalBounds();

        if (type != TYPE_ANGLE) {
            int shapeType = shape.getShapeType();
            boolean snap = isSwapAxes();
            // shape types 97 and 98 also measure both axes against the shorter side
            if (shapeType == 98 || shapeType == 97) {
                snap = true;
            }

            // With snap, both axes are scaled by the shorter side. For r of 200 by 100, a point 50
            // right of r.x maps to s.x + s.width * 0.5, not 0.25.
            double lx = snap ? Math.min(r.width, r.height) : r.width;
            double ly = snap ? Math.min(r.width, r.height) : r.height;

            double shape_x = s.getX() + s.getWidth() * ((point.getX() - r.x) / lx);
            double shape_y = s.getY() + s.getHeight() * ((point.getY() - r.y) / ly);

            // now we have the shape_x and shape_y in the coordinate space expected by the formulas
            // for the shape we're working on.
            if (isVertical(r)) {
                // swap them for the computations
                double ntmp = shape_x;
                shape_x = shape_y;
                shape_y = ntmp;
                // After the swap, each value is clamped to the range of the formula it will be
                // written to, but that range is evaluated along the axis the value was measured
                // on.
                applyValues(shape, clampToRange(shape, xRange, shape_x, false, r), clampToRange(shape, yRange, shape_y, true, r));
            } else {
                // default
                applyValues(shape, clampToRange(shape, xRange, shape_x, true, r), clampToRange(shape, yRange, shape_y, false, r));
            }
        } else {
            // work it in the shape-coordinates
            double shape_x = s.getX() + s.getWidth() * ((point.getX() - r.x) / r.width);
            double shape_y = s.getY() + s.getHeight() * ((point.getY() - r.y) / r.height);

            // determine the radius and angle of the given point from centerX and centerY
            double centerX = this.centerX.evaluate(shape, true, r);
            double centerY = this.centerY.evaluate(shape, false, r);

            double radius = Math.sqrt(Math.pow(shape_x-centerX, 2d) + Math.pow(shape_y-centerY, 2d));
            // The radius is capped at 10800. The lower bound of 0 never applies, since a square
            // root is not negative.
            radius = Math.min(Math.max(radius, 0), 10800);

            Point2D start = new Point2D.Double(centerX, centerY);
            Point2D measure_from = new Point2D.Double(shape_x, shape_y);

            // The angle stays in radians here; applyValues converts it to degrees and then to
            // 1/65536 degree units.
            double radians = MathUtil.normalizeAngle(MathUtil.angleBetween(start, measure_from));
            applyValues(shape, radius, radians);
        }
    }

    /**
     * A null range leaves the value as it is. If min exceeds max, the result is always max, since
     * the upper bound is applied last.
     */
    private static double clampToRange(AutoShape shape, EndpointPair range, double value, boolean horizontal, Rectangle r) {
        if (range == null) return value;

        double min = range.getStart().evaluate(shape, horizontal, r);
        double max = range.getEnd().evaluate(shape, horizontal, r);

        return Math.min(max, Math.max(min, value));
    }

    /**
     * Values are rounded to the nearest int before they are stored. A type outside the four
     * constants writes nothing.
     */
    public void applyValues(AutoShape shape, double x, double y) {
        switch (getType()) {
            case TYPE_X:
                applyValue(shape, getX(), (int)Math.round(x));
                break;
            case TYPE_Y:
                applyValue(shape, getY(), (int)Math.round(y));
                break;
            case TYPE_XY:
                applyValue(shape, getX(), (int)Math.round(x));
                applyValue(shape, getY(), (int)Math.round(y));
                break;
            case TYPE_ANGLE:
                applyValue(shape, getX(), (int)Math.round(x));
                applyValue(shape, getY(), ShapeUtil.toAngleUnits(Math.toDegrees(y))); // shape wants 1/65536 degree
                break;
        }
    }

    /**
     * A formula of any other kind is ignored without an error, and the shape is left unchanged.
     */
    public static void applyValue(AutoShape shape, Formula valueOwner, int value) {
        // only a formula that refers directly to an adjust value can be set
        if (valueOwner instanceof AdjustValueFormula) {
            shape.setAdjustValue(((AdjustValueFormula)valueOwner).getIndex(), value);
        }
    }

    /**
     * Returns a SIDE constant for the first handle whose x or y value equals adjustIndex, checking
     * x before y within each handle. Returns -1 when none matches or the shape has no handles.
     */
    public static int findHandleIndex(AutoShape shape, int adjustIndex) {
        AdjustHandle handles[] = shape.getAdjustHandles();
        if (handles == null) return -1;

        Formula x, y;

        for (int i = 0; i < handles.length; i++) {
            x = handles[i].getX();
            y = handles[i].getY();

            int type = handles[i].getType();

            if (type == AdjustHandle.TYPE_X || type == AdjustHandle.TYPE_XY) {
                if (adjustIndex == x.getValue()) {
                    return (handles[i].isSwapAxes() ? SIDE_ANGLE : SIDE_X);
                }
            }
            if (type == AdjustHandle.TYPE_Y || type == AdjustHandle.TYPE_XY) {
                if (adjustIndex == y.getValue()) {
                    return (handles[i].isSwapAxes() ? SIDE_ALL : SIDE_Y);
                }
            }
        }

        return -1;
    }
}
