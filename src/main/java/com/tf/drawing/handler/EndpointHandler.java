/*
 * Static helpers for dragging one end of a two-point connector, where an action type of 10 or 11
 * picks the moving end and the other end stays fixed. createEndpointPoints seeds a sparse offset
 * array with the press position. moveEndpoint turns a drag delta into an axis-aligned point 1 and
 * stores it back into that array as an offset. getEndpointLocation finds where the dragged line
 * meets the adjusted segment.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.util.AdjustPointUtil;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;

public class EndpointHandler extends AdjustPointsHandler {

    public static Point[] createEndpointPoints(final Point[] points, final int actionType, final int currX, final int currY) {
        final Point[] ptsInfo = new Point[points.length];

        // Only the grabbed end's slot is filled; for example, actionType 11 sets index 1 and
        // leaves the other slots null.
        ptsInfo[actionType - 10] = new Point(currX, currY);

        return ptsInfo;
    }

    public static void moveEndpoint(final Point[] points, final Point[] ptsInfo, final int actionType, final int x, final int y) {
        final Point[] adjPoints = ShapeGeometry.applyPoints(points, ptsInfo);

        // Type 10 fixes point 1 and moves point 0, while type 11 fixes point 0 and moves point 1.
        final int startIndex = 11 - actionType;
        final int endIndex = actionType - 10;

        final Point fixPoint = points[startIndex];
        final Point movePoint = new Point(points[endIndex].x + x, points[endIndex].y + y);

        final boolean isXDiffBiggerThanY = Math.abs(movePoint.getX() - fixPoint.getX()) > Math.abs(movePoint.getY() - fixPoint.getY());
        // The dominant-axis choice is inverted for type 10. Example: type 11, fixed (0,0), point 1
        // at (10,0), drag (5,20) gives move (15,20); since 15 is not greater than 20, point 1
        // becomes (0,20) with stored offset (-10,20).
        if (isXDiffBiggerThanY ^ (actionType == 10)) {
            // change x possible
            adjPoints[1].setLocation(movePoint.getX(), fixPoint.getY());
        } else {
            // change y possible
            adjPoints[1].setLocation(fixPoint.getX(), movePoint.getY());
        }

        // Point 1 is written for both types, so its slot is created on first use.
        if (ptsInfo[1] == null) ptsInfo[1] = new Point();
        ptsInfo[1].setLocation(adjPoints[1].getX() - points[1].getX(), adjPoints[1].getY() - points[1].getY());
    }

    public static Point getEndpointLocation(final AutoShape shape, final Rectangle boundsBeforeAdjust, final Point[] pointsOrig, final Point[] pointsNew, final int adjustType,
            final int x, final int y) {
        final Point[] adjPoints = ShapeGeometry.applyPoints(pointsOrig, pointsNew);

        final int startIndex = 11 - adjustType;
        final int endIndex = adjustType - 10;

        final Point fixPoint = pointsOrig[startIndex];
        final Point movePoint = new Point(pointsOrig[endIndex].x + x, pointsOrig[endIndex].y + y);

        // This falls back to the current point 1 when no intersection is found, so pointsNew[1]
        // must be non-null.
        Point newInShape = new Point(pointsNew[1].x, pointsNew[1].y);
        final Point ptinShape = AdjustPointUtil.intersect(fixPoint, movePoint, adjPoints[0], adjPoints[1], boundsBeforeAdjust);

        if (ptinShape != null) {
            // The hit is made relative to the origin of the bounds taken before the adjustment.
            newInShape = new Point(ptinShape.x - boundsBeforeAdjust.x, ptinShape.y - boundsBeforeAdjust.y);
        }

        return newInShape;
    }

}
