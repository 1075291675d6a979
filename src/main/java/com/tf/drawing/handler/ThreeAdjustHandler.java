/*
 * Point arithmetic for dragging the adjust handles of a shape with at least four points.
 * computeBentPoints turns a drag into per-point offsets. adjustBentPoints then rewrites some of
 * those offsets, mirroring or clamping positions when a point crosses a neighbour.
 * computeAdjustedLocation derives an end point from original and new points. Action types 10 to 13
 * select the handle; any other value leaves all offsets null and unchanged.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;

public class ThreeAdjustHandler extends AdjustPointsHandler {

    public static Point[] computeBentPoints(final Point[] points, final int actionType, final int currX, final int currY) {
        final Point[] ptsInfo = new Point[points.length];
        // ratio is the first segment's share of the vertical span: y values 0, 30 and 90 give
        // 30/90, about 0.33. When all three y values are equal it is NaN, and Math.round of a NaN
        // product yields 0.
        final double ratio = Math.abs(points[0].y - points[1].y) / (double) (Math.abs(points[0].y - points[1].y) + Math.abs(points[1].y - points[2].y));

        // With currY 60 and that ratio, case 10 shifts point 1 by 40 and case 12 by 20, splitting
        // the vertical drag between the segments. Slots a case does not set stay null.
        switch (actionType) {
            case 10:
                ptsInfo[0] = new Point(currX, currY);
                ptsInfo[1] = new Point(0, (int) Math.round(currY * (1 - ratio)));
                break;
            case 11:
                ptsInfo[1] = new Point(currX, currY);
                ptsInfo[2] = new Point(currX, 0);
                break;
            case 12:
                ptsInfo[1] = new Point(currX, (int) Math.round(currY * ratio));
                ptsInfo[2] = new Point(currX, currY);
                ptsInfo[3] = new Point(0, currY);
                break;
            case 13:
                ptsInfo[1] = new Point(0, (int) Math.round(currY * ratio));
                ptsInfo[2] = new Point(0, currY);
                ptsInfo[3] = new Point(currX, currY);
                break;
        }

        return ptsInfo;
    }

    // points holds the original points, ptsInfo the offsets applied to them.
    public static void adjustBentPoints(final Point[] points, final Point[] ptsInfo, final int actionType) {
        Point[] adjPoints = ShapeGeometry.applyPoints(points, ptsInfo);

        switch (actionType) {
            case 10 :
                // If adjusted points 0 and 3 lie on opposite sides of adjusted point 1 in x, point
                // 3 is mirrored about the original x of point 2. With points[2].x 50 and an
                // adjusted x of 80, it goes to 20; its y offset is kept.
                if ((adjPoints[0].getX() - adjPoints[1].getX()) * (adjPoints[3].getX() - adjPoints[1].getX()) < 0) {
                    final double x = 2 * points[2].getX() - adjPoints[3].getX();
                    if (ptsInfo[3] == null) ptsInfo[3] = new Point();
                    ptsInfo[3].setLocation(x - points[3].getX(), ptsInfo[3].getY());
                }
                break;
            case 12 :
            case 11 :
                {
                    double x = adjPoints[3].getX();
                    double y = adjPoints[3].getY();

                    // length is the original horizontal span from point 0 to point 3. It bounds
                    // the new x and, for case 11, the y distance.
                    double length = Math.abs(points[3].getX() - points[0].getX());
                    // When point 2 is nearer point 0 than point 3 in x, point 3 is mirrored about
                    // point 0 only if point 1 changed side of point 0. Otherwise x follows point
                    // 2, clamped to length: with points 0 and 3 at x 0 and 100, point 2 at 130
                    // gives 100 and at -130 gives -100.
                    if (Math.abs(points[2].getX() - points[0].getX()) < Math.abs(points[3].getX() - points[2].getX())) {
                        if ((points[1].getX() - points[0].getX()) * (adjPoints[1].getX() - points[0].getX()) < 0) {
                            x = 2 * points[0].getX() - adjPoints[3].getX();
                        }
                    } else {
                        if (Math.abs(adjPoints[2].getX() - points[0].getX()) < length) {
                            x = adjPoints[2].getX();
                        } else {
                            x = points[0].getX() + (((adjPoints[2].getX() - points[0].getX()) > 0) ? length : -length);
                        }
                    }

                    if (actionType == 11) {
                        // For case 11, y keeps at least the original vertical distance of point 3
                        // from point 0. With y 0 and 40, point 1 at 25 pushes y to 40, at 60 keeps
                        // 60, and level with point 0 it goes to -40.
                        length = Math.abs(points[3].getY() - points[0].getY());
                        if (Math.abs(adjPoints[1].getY() - points[0].getY()) > length) {
                            y = adjPoints[1].getY();
                        } else {
                            y = points[0].getY() + (((adjPoints[1].getY() - points[0].getY()) > 0) ? length : -length);
                        }
                    }
                    // Point 2 takes the same final y as point 3. ptsInfo[2] must already exist,
                    // which computeBentPoints ensures for cases 11 and 12.
                    if (ptsInfo[3] == null) ptsInfo[3] = new Point();
                    ptsInfo[3].setLocation(x - points[3].getX(), y - points[3].getY());
                    ptsInfo[2].setLocation(ptsInfo[2].getX(), y - points[2].getY());
                }
                break;
            case 13 :
                {
                    double x = points[2].getX();
                    // reference x a quarter of the way from points[2] towards points[0]
                    double leftX = (points[0].getX() + points[2].getX() * 3) / 4;
                    // With points 0 and 2 at x 0 and 100, leftX is 75. If point 3 moves to 90, on
                    // the far side from point 0, points 1 and 2 both shift to x 115. Both need
                    // offsets already, as computeBentPoints sets for case 13.
                    if ((adjPoints[3].getX() - leftX) * (points[0].getX() - leftX) < 0) {
                        x += adjPoints[3].getX() - leftX;
                    }
                    ptsInfo[1].setLocation(x - points[1].getX(), ptsInfo[1].getY());
                    ptsInfo[2].setLocation(x - points[2].getX(), ptsInfo[2].getY());
                }
                break;
        }
    }

    public static Point computeAdjustedLocation(final AutoShape shape, final Rectangle boundsBeforeAdjust, final Point[] pointsOrig, final Point[] pointsNew, final int adjustType) {
        // applyPoints combines the original and new points here, while ptEnd starts from new point
        // 3 alone.
        Point[] ptsInfo = ShapeGeometry.applyPoints(pointsOrig, pointsNew);

        final Point ptEnd = new Point(pointsNew[3].x, pointsNew[3].y);
        int triggerX = boundsBeforeAdjust.x + pointsNew[3].x;
        // The end x shifts if the trigger and point 0 lie on opposite sides of point 2, or if
        // points 2 and 3 lie on opposite sides of the trigger. With bounds x 100, width 50 and new
        // point 3 at x 10, the trigger is 110; a combined point 3 at 130 then moves ptEnd.x by
        // 2*20-50, to 0.
        if ((triggerX - ptsInfo[2].x) * (ptsInfo[0].x - ptsInfo[2].x) < 0
            ||  (ptsInfo[2].getX() - triggerX) * (ptsInfo[3].getX() - triggerX) < 0) {
            ptEnd.x += (2 * (ptsInfo[3].x - triggerX) - boundsBeforeAdjust.width);
        }
        return ptEnd;
    }

}
