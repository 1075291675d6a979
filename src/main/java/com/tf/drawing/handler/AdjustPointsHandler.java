/*
 * Moves the handle points of an auto shape during a drag. updateShape converts the mouse position
 * to logical coordinates and passes the delta from startPoint to applyDragToShape.
 * moveAdjustPoints reads the handle points for the shape's bounds and picks per-type helpers
 * through AdjustPointUtil.getAdjustType. Those helpers compute the moved points and an offset
 * point, and each handle is written back to the stored copy relative to that offset. The same
 * offset then translates the bounds that become that copy's new anchor, and copyBounds restores
 * adjust values and anchor from an original.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.AdjustPointUtil;
import com.tf.drawing.util.ShapeGeometry;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class AdjustPointsHandler extends ShapeHandler
{
    
    
    /**
     * Restores the shape under the current hit part from original: first its adjust values, then
     * its anchor.
     */
    protected void copyBounds(ShapeProperties dstShape, ShapeProperties original)
    {
        
        AutoShape dstAutoShape = (AutoShape) super.getHitPart().getShape();
        
        // Werte zuruecksetzen
        int count = dstAutoShape.getAdjustHandles().length * 2;
        for (int index = 0; index < count; index++)
        {
            dstAutoShape.setAdjustValue(index, original.getAdjustValue(index));
        }
        
        dstAutoShape.setAnchor(original.getAnchor());
    }
    
    
    
    public void updateShape(ShapeProperties dstShape, MouseEvent e)
    {
        CanvasView model = getApplication().getModel();
        
        AutoShape dstAutoShape = (AutoShape) dstShape;
        // The stored copy is keyed by the live shape and is the one that receives the new handle
        // values and anchor.
        AutoShape srcAutoShape = (AutoShape) originalShapes.get(dstAutoShape);
        
        // The mouse point is made logical before the delta to startPoint is taken.
        Point p= model.toLogicalPoint(e.getPoint());
        
        applyDragToShape(dstAutoShape, srcAutoShape, startPoint, p, getHitType(),
                model);
    }
    
    /**
     * The delta runs from mouseDown to mouseUp, so (100,50) to (130,40) gives dx=30, dy=-10;
     * bounds come from the live shape but the new anchor goes to the source copy.
     */
    public static void applyDragToShape(AutoShape dstAutoShape,
                                         AutoShape srcAutoShape, Point mouseDown,
                                         Point mouseUp, int hitType, CanvasView model)
    {
        int dx = mouseUp.x - mouseDown.x;
        int dy = mouseUp.y - mouseDown.y;
                
        Rectangle bounds = model.getShapeBounds(dstAutoShape);
        
        int[] point = moveAdjustPoints(dstAutoShape, srcAutoShape, dx, dy, hitType, bounds);
        
        // A new rectangle is translated, so bounds itself stays as it was.
        Rectangle newBounds = new Rectangle(bounds);
        newBounds.translate(point[0], point[1]);
        
        srcAutoShape.setAnchor(model.locate(srcAutoShape, newBounds));
    }
    
    /**
     * Returns the offset point computed for the shape type as {x, y}; the caller uses it as the
     * shift of the shape's bounds.
     */
    public static int[] moveAdjustPoints(AutoShape dstAutoShape,
                                          AutoShape srcAutoShape, int dx, int dy, int hitType, Rectangle bounds)
    {
        Point[] originalAdjustPoints = ShapeGeometry.getHandlePoints(dstAutoShape, bounds);
        
        // diese Adjustpoints sollen die neuen Werte bekommen
        Point[] newAdjustPoints = computeAdjustPoints(dstAutoShape, originalAdjustPoints, dx, dy, hitType);
        
        
        // Groesse bestimmen
        Point newCenterPoint = computeAdjustPoint(dstAutoShape, bounds,
                originalAdjustPoints, newAdjustPoints, dx, dy, hitType);
        
        int ndx = newCenterPoint.x;
        int ndy = newCenterPoint.y;

        AdjustHandle[] adjustHandles = srcAutoShape.getAdjustHandles();
        // Handle i of the source shape is matched with entry i of both point arrays, so those
        // arrays must be at least as long as its handle list.
        for (int i = 0; i < adjustHandles.length; i++)
        {
            if (adjustHandles[i] != null)
            {
                // A missing new point counts as (0,0), which makes the shift simply minus the
                // offset.
                if (newAdjustPoints[i] == null)
                {
                    newAdjustPoints[i] = new Point();
                }
                
                // ist das ein Adjust Handle
                // dann liegt der INDEX fest
                // und der alte Punkt um delta x/y geaendert
                
                // die Zentrierung muss nun beruecksichtigt werden!!!
                int bDx = newAdjustPoints[i].x - ndx;
                int bDy = newAdjustPoints[i].y - ndy;
                
                Point newPoint = new Point((originalAdjustPoints[i].x + bDx),
                        (originalAdjustPoints[i].y + bDy));
                
                // The handle turns the point back into adjust values on the source shape, measured
                // against the unshifted bounds.
                adjustHandles[i].adjustFromPoint(srcAutoShape,
                        newPoint, bounds);
            }
        }
        
        return new int[] { ndx, ndy };
    }
    
    /**
     * Picks the point computation by adjust type; types 2, 3 and 90 also run a second pass that
     * changes result using the original points, and any other type returns null.
     */
    public static Point[] computeAdjustPoints(AutoShape dstAutoShape,
                                               Point[] originalAdjustPoints, int dx, int dy, int hitType)
    {
        
        Point[] result = null;
        
        switch(AdjustPointUtil.getAdjustType(dstAutoShape.getShapeType()))
        {
            case 0:
                result = DefaultAdjustHandler.createDefaultPoints(originalAdjustPoints, hitType, dx, dy);
                break;
            case 1:
                result = OneAdjustHandler.computeOneAdjustPoints(originalAdjustPoints, hitType, dx, dy);
                break;
            case 2:
                result = TwoAdjustHandler.computeTwoAdjustPoints(originalAdjustPoints, hitType, dx, dy);
                TwoAdjustHandler.adjustTwoPoints(originalAdjustPoints, result, hitType);
                break;
            case 3:
                result = ThreeAdjustHandler.computeBentPoints(originalAdjustPoints, hitType, dx, dy);
                ThreeAdjustHandler.adjustBentPoints(originalAdjustPoints, result, hitType);
                break;
            case 90:
                result = EndpointHandler.createEndpointPoints(originalAdjustPoints, hitType, dx, dy);
                EndpointHandler.moveEndpoint(originalAdjustPoints, result, hitType, dx, dy);
        }

        return result;
    }
    
    /**
     * Same dispatch as computeAdjustPoints but yields the offset point; types 2, 3 and 90 also see
     * hitType, type 90 alone the drag delta, and other types return null.
     */
    public static Point computeAdjustPoint(AutoShape dstAutoShape, Rectangle bounds,
                                            Point[] originalAdjustPoints, Point[] newAdjustPoints, int dx, int dy, int hitType)
    {

        Point result = null;
        switch(AdjustPointUtil.getAdjustType(dstAutoShape.getShapeType()))
        {
            case 0:
                result = DefaultAdjustHandler.computeDefaultLocation(dstAutoShape, bounds, originalAdjustPoints, newAdjustPoints);
                break;
            case 1:
                result = OneAdjustHandler.computeOneAdjustPoint(dstAutoShape, bounds, originalAdjustPoints, newAdjustPoints);
                break;
            case 2:
                result = TwoAdjustHandler.computeTwoAdjustPoint(dstAutoShape, bounds, originalAdjustPoints, newAdjustPoints, hitType);
                break;
            case 3:
                result = ThreeAdjustHandler.computeAdjustedLocation(dstAutoShape, bounds, originalAdjustPoints, newAdjustPoints, hitType);
                break;
            case 90:
                result = EndpointHandler.getEndpointLocation(dstAutoShape, bounds, originalAdjustPoints, newAdjustPoints, hitType, dx, dy);
        }
        return result;
    }
    
    
    
}
