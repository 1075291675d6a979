/*
 * Builds the offset array for dragging a single adjust handle. The result has the same length as
 * the input points, and only slot actionType minus 10 holds the cursor position; for example,
 * actionType 12 puts (currX, currY) at index 2 and leaves every other slot null.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;

public class DefaultAdjustHandler extends AdjustPointsHandler {

    public static Point[] createDefaultPoints(final Point[] points, final int actionType, final int currX, final int currY) {
        final Point[] ptsInfo = new Point[points.length];

        // actionType must lie from 10 to 9 plus points.length, or this store throws
        // ArrayIndexOutOfBoundsException.
        ptsInfo[actionType - 10] = new Point(currX, currY);

        return ptsInfo;
    }

    public static Point computeDefaultLocation(final AutoShape shape, final Rectangle boundsBeforeAdjust, final Point[] pointsOrig, final Point[] pointsNew) {
        ShapeGeometry.applyPoints(pointsOrig, pointsNew);

        int x = pointsNew[0].x;
        int y = pointsNew[0].y;

        return new Point(0, 0);
    }

}
