/*
 * Turns a drag on one of three linked adjust handles into per-handle offsets.
 * computeTwoAdjustPoints spreads dx over the handles by the original x gaps, adjustTwoPoints then
 * rewrites handle 2's offset in place for hitType 11, and computeTwoAdjustPoint derives a final
 * offset from entry 2, mirroring its x as the single-handle variant does.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;

public class TwoAdjustHandler extends AdjustPointsHandler
{
    
    public static Point[] computeTwoAdjustPoints(Point[] originalAdjustPoints, int hitType, int dx, int dy)
    {
        // Entries the matching case does not set stay null, and an unknown hitType returns all
        // nulls.
        Point[] newAdjustPoints = new Point[originalAdjustPoints.length];
        
        // Abs, because we must not have negative values
        int firstDelta = Math
                .abs(originalAdjustPoints[0].x - originalAdjustPoints[1].x);
        int secondDelta = Math.abs(originalAdjustPoints[1].x
                - originalAdjustPoints[2].x);
        
        switch (hitType)
        {
            // Handle 1's share of dx follows the second gap: gaps 30 and 10 with dx 20 give
            // 20*10/40 = 5. If all three x are equal the 0/0 division is NaN, which Math.round
            // turns into 0.
            case 10:
                // Anfasser
                newAdjustPoints[0] = new Point(dx, dy);
                // the dependent handle moves proportionally
                newAdjustPoints[1] = new Point((int) Math.round(((double) (dx * secondDelta) / (firstDelta + secondDelta))), 0);
                break;
            case 11:
                newAdjustPoints[1] = new Point(dx, dy);
                newAdjustPoints[2] = new Point(0, dy);
                break;
            case 12:
                // Mirror of case 10: handle 1 takes dx scaled by the first gap over the sum, and
                // keeps dy.
                newAdjustPoints[1] = new Point((int) Math.round(((double) (dx * firstDelta) / (firstDelta + secondDelta))), 
                        dy);
                newAdjustPoints[2] = new Point(dx, dy);
                break;
        }
        
        return newAdjustPoints;
    }
    
    public static void adjustTwoPoints(Point[] originalAdjustPoints, Point[] newAdjustPoints, int hitType)
    {
        
        Point[] boundsPoint = ShapeGeometry.applyPoints(
                originalAdjustPoints, newAdjustPoints);
        
        switch (hitType)
        {
            case 11:
                // aktuales Delta Betrag
                double oldDelta = Math.abs(originalAdjustPoints[0].getX()
                        - originalAdjustPoints[2].getX());
                
                // Delta nach da neamen Punkt
                double newDelta = Math.abs(originalAdjustPoints[0].getX()
                        - boundsPoint[1].getX());
                
                double missDelta;
                
                // Example: x0 0, original x2 100 and a new point-1 x of 130 give deltas 100 and
                // 130, so missDelta is 130 and handle 2's offset x becomes 30; a point-1 x of 50
                // instead keeps distance 100 and yields offset 0.
                if (newDelta > oldDelta)
                {
                    missDelta = boundsPoint[1].getX();
                }
                else
                {
                    missDelta = originalAdjustPoints[0].getX()
                            + (boundsPoint[1].getX() > originalAdjustPoints[0]
                                    .getX() ? oldDelta : -oldDelta);
                }
                
                // Writes into the array passed in, so newAdjustPoints[2] must already exist, as
                // computeTwoAdjustPoints makes it for hitType 11; only x changes.
                newAdjustPoints[2].setLocation(missDelta
                        - originalAdjustPoints[2].getX(), newAdjustPoints[2].getY());
                
                break;
            case 12:
                break;
            case 10:
                break;
        }
        
    }
    
    public static Point computeTwoAdjustPoint(AutoShape dstAutoShape, Rectangle bounds,
            Point[] originalAdjustPoints, Point[] newAdjustPoints, int hitType)
    {
        Point[] boundsPoint = ShapeGeometry.applyPoints(
                originalAdjustPoints, newAdjustPoints);
        
        int ndx = newAdjustPoints[2].x;
        int ndy = newAdjustPoints[2].y;
        
        int x2 = bounds.x + ndx;
        // max point (= otherpoint != triggerpoint)
        // i.e. = the guy who stays put
        
        // trigger Point to bounds point
        int deltaTrigger = x2 - boundsPoint[2].x;
        
        // trigger Point to other point
        int deltaOther = boundsPoint[0].x - boundsPoint[2].x;
        
        // Same mirroring test as the single-handle case but against point 2; a zero delta on
        // either side leaves ndx unchanged.
        if (deltaTrigger * deltaOther > 0)
        {
            ndx = ndx + 2 * (boundsPoint[2].x - x2) - bounds.width;
        }

        return new Point(ndx, ndy);
    }
    
}
