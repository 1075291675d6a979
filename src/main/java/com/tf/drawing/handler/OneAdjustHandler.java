/*
 * Turns a drag on a single adjust handle into an offset: one method puts the drag into a sparse
 * array, the other reads entry 1 and mirrors its x when the trigger and other point sit on the
 * same side of point 1.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;

public class OneAdjustHandler extends AdjustPointsHandler
{


    public static Point[] computeOneAdjustPoints(Point[] originalAdjustPoints, int hitType, int dx, int dy)
    {
        Point[] newAdjustPoints = new Point[originalAdjustPoints.length];
        
        // hitType 10 fills index 0 and 11 fills index 1; other entries stay null, and an
        // out-of-range hitType throws ArrayIndexOutOfBoundsException.
        newAdjustPoints[hitType - 10] = new Point(dx, dy);

        return newAdjustPoints;
    }
    
    public static Point computeOneAdjustPoint(AutoShape dstAutoShape, Rectangle bounds,
            Point[] originalAdjustPoints, Point[] newAdjustPoints)
    {
        Point[] newBoundsPoint = ShapeGeometry.applyPoints(originalAdjustPoints, newAdjustPoints);

        int ndx = newAdjustPoints[1].x;
        
        int ndy = newAdjustPoints[1].y;

        int x2 = bounds.x + ndx;
        // max point (= otherpoint != triggerpoint)
        // i.e. = the guy who stays put
        
        // trigger Point to bounds point
        int deltaTrigger = x2 - newBoundsPoint[1].x;
        
        // trigger Point to other point
        int deltaOther = newBoundsPoint[0].x - newBoundsPoint[1].x;
        
        // Example: bounds.x 100, width 50, ndx 10, point x values 120 and 105 give deltas 5 and
        // 15, so ndx becomes 10 - 10 - 50 = -50.
        if (deltaTrigger * deltaOther > 0)
        {
            ndx = ndx + 2 * (newBoundsPoint[1].x - x2) - bounds.width;
        }
        
        return new Point(ndx, ndy);
    }
    
    

}
