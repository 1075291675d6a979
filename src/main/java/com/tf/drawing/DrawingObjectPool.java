package com.tf.drawing;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Stack;

/**
 * A simple class for pooling Graphics2D classes
 */

public class DrawingObjectPool 
{
    /**
     * These pools are static and shared by every caller. An object passed to a recycle method can
     * be handed out by the next obtain call, so the caller must drop every reference to it once
     * recycled.
     */
    static Stack rectanglePool = new Stack();
    static Stack pointPool = new Stack();
    static Stack dimensionPool = new Stack();
    static Stack polygonPool = new Stack();
    static Stack transformPool = new Stack();
    static Stack strokePool = new Stack();
    static Stack ellipsePool = new Stack();
    static Stack rectangle2DPool = new Stack();
    static Stack pathPool = new Stack();
  
    /**
     * One shared composite: source-over drawing at 50% alpha.
     */
    static Composite DEFAULT_COMPOSITE 
          = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);

    /**
     * One unit wide, round caps, bevel joins, dashed as 2 units drawn then 4 skipped, starting at
     * phase 0. It is shared, not pooled.
     */
    static BasicStroke DEFAULT_STROKE 
          = new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                            BasicStroke.JOIN_BEVEL, 1.0f, 
                            new float[] { 2.0f, 4.0f }, 0.0f);

    /**
     * Returns the shared half-transparent composite.
     * 
     * @return Composite
     */
    public static final Composite getComposite() 
    {
        return DEFAULT_COMPOSITE;
    }

    /**
     * Clears all cached instances on the pool.
     */
    public static final synchronized void clearPools()
    {
        // Drops only the cached instances; objects already handed out keep working and re-enter a
        // pool only if recycled.
        rectanglePool.removeAllElements();
        pointPool.removeAllElements();
        dimensionPool.removeAllElements();
        polygonPool.removeAllElements();
        transformPool.removeAllElements();
        strokePool.removeAllElements();
        ellipsePool.removeAllElements();	        
        rectangle2DPool.removeAllElements();
        pathPool.removeAllElements();

    }
    
    /**
     * Obatins a Point, from its recycled pool.
     * 
     * @return Point
     */
    public static final Point obtainPoint(int x, int y) 
    {
        if(pointPool.empty()) 
        {
            return new Point(x, y);
        }
        else 
        {
            Point p = (Point)pointPool.pop();
            p.x = x;
            p.y = y;
            return p;
        }
    }

    /**
     * Obatins a Point, from its recycled pool.
     * 
     * @return Point
     */
    public static final Point copyPoint(Point src) 
    {
        // The coordinates go into another instance, so later changes to src do not reach the copy.
        return obtainPoint(src.x, src.y);
    }

    /**
     * Recycles Point. At most ten points are kept.
     */
    public static final void recyclePoint(Point p) 
    {
        // At most ten points are kept; any further recycled point is left to garbage collection.
        if(pointPool.size() < 10) pointPool.push(p);
    }

    /**
     * Obatins a Dimension, from its recycled pool.
     * 
     * @return Dimension
     */
    public static final Dimension obtainDimension(int width, int height) 
    {
        if(dimensionPool.empty()) 
        {
            return new Dimension(width, height);
        }
        else 
        {
            Dimension dim = (Dimension)dimensionPool.pop();
            dim.width = width;
            dim.height = height;
            return dim;
        }
    }

    /**
     * Obatins a Dimension, from its recycled pool.
     * 
     * @return Dimension
     */
    public static final Dimension copyDimension(Dimension src) 
    {
        return obtainDimension(src.width, src.height);
    }


    /**
     * Recycles Dimension.
     */
    public static final void recycleDimension(Dimension dim) 
    {
        // Unlike points, dimensions are kept without a limit until clearPools.
        dimensionPool.push(dim);
    }

    /**
     * Obatins a Rectangle, from its recycled pool.
     * 
     * @return Rectangle
     */
    public static final synchronized Rectangle obtainRectangle(int x, int y, int width, int height) 
    {
        if(rectanglePool.empty()) 
        {
            return new Rectangle(x, y, width, height);
        }
        else 
        {
            Rectangle r = (Rectangle)rectanglePool.pop();
            r.x = x;
            r.y = y;
            r.width = width;
            r.height = height;
            return r;
        }
    }

    /**
     * Copies a Rectangle, from its recycled pool. 
     * 
     * @return Rectangle
     */
    public static final synchronized Rectangle copyRectangle(Rectangle src)
    {
        return obtainRectangle(src.x, src.y, src.width, src.height);
    }
    
    /**
     * Recycles Rectangle.
     */
    public static final synchronized void recycleRectangle(Rectangle rect) 
    {
        // Null is skipped so obtainRectangle can never pop it.
        if(rect != null) rectanglePool.push(rect);
    }

    /**
     * Obatins a Polygon, from its recycled pool.
     * 
     * @return Polygon
     */
    public static final synchronized Polygon obtainPolygon() 
    {
        if(polygonPool.empty()) 
        {
            return new Polygon();
        }
        else 
        {
            Polygon p = (Polygon)polygonPool.pop();
            resetPolygon(p);
            return p;
        }
    }

    private static void resetPolygon(Polygon p)
    {
        // Coordinates are zeroed before reset() because reset() sets npoints to 0, which would
        // make this loop run zero times. reset() keeps the arrays, so their capacity is reused.
        for (int i = 0; i < p.npoints; i++)
        {
            p.xpoints[i]=0;
            p.ypoints[i]=0;
        }                   
        p.reset();
    }
    
    /**
     * Recycles Polygon.
     */
    public static synchronized void recyclePolygon(Polygon polygon) 
    {
        if(polygon != null) polygonPool.push(polygon);
    }

    /**
     * Obatins an AffineTransform, from its recycled pool.
     * A new one is the identity transform.
     * 
     * @return AffineTransform
     */
    public static final synchronized AffineTransform obtainIdentityTransform() 
    {
        if(transformPool.empty()) 
        {
            return new AffineTransform();
        }
        else
        {
            AffineTransform t = (AffineTransform)transformPool.pop();
            t.setToIdentity();
            return t;
        }
    }
    
    /**
     * Obatins a AffineTransform, from its recycled pool.
     * 
     * @return AffineTransform
     */
    public static final synchronized AffineTransform obtainTransform(double v0, double v3, double v1, double v4, double v2, double v5) 
    {
        // The arguments are the row-major matrix [v0 v1 v2; v3 v4 v5], reordered into the column
        // order AffineTransform takes (m00, m10, m01, m11, m02, m12). Example: a translation by
        // (10, 20) is v0=1, v1=0, v2=10, v3=0, v4=1, v5=20.
        if(transformPool.empty()) 
        {
            return new AffineTransform(v0, v3, v1, v4, v2, v5);
        }
        else 
        {
            AffineTransform t = (AffineTransform)transformPool.pop();
            t.setTransform(v0, v3, v1, v4, v2, v5);
            return t;
        }
    }

    /**
     * Recycle AffineTransform.
     */
    public static synchronized void recycleTransform(AffineTransform transform) 
    {
        if(transform != null) transformPool.push(transform);
    }

    /**
     * Obatins BasicStroke, from its recycled pool.
     * 
     * @return BasicStroke
     */
    public static final synchronized BasicStroke obtainStroke() 
    {
        if(strokePool.empty()) 
        {
            return new BasicStroke();
        }
        else 
        {
            // A recycled stroke comes back as it was, with its own width, caps and dash, so it
            // need not match new BasicStroke().
            return (BasicStroke)strokePool.pop();
        }
    }

    /**
     * Recycle BasicStroke.
     */
    public static synchronized void recycleStroke(BasicStroke stroke) 
    {
        if(stroke != null) strokePool.push(stroke);
    }
    
    /**
     * Obatins a Ellipse2D, from its recycled pool.
     * 
     * @return Ellipse2D
     */
    public static final synchronized Ellipse2D obtainEllipse(float x, float y, float width, float height) 
    {
        if(ellipsePool.empty()) 
        {
            return new Ellipse2D.Float(x, y, width, height);
        }
        else 
        {
            // A recycled ellipse can be any Ellipse2D subclass, not only Ellipse2D.Float; setFrame
            // replaces its whole frame.
            Ellipse2D c = (Ellipse2D)ellipsePool.pop();
            c.setFrame(x, y, width, height);
            return c;
        }
    }

    /**
     * Recycle Ellipse2D.
     */
    public static synchronized void recycleEllipse(Ellipse2D ellipse) 
    {
        if(ellipse != null) ellipsePool.push(ellipse);
    }    

    /**
     * Obatins a Rectangle2D, from its recycled pool.
     * 
     * @return Rectangle2D
     */
    public static final synchronized Rectangle2D obtainRectangle2D(float x, float y, float width, float height) 
    {
        if(rectangle2DPool.empty()) 
        {
            return new Rectangle2D.Float(x, y, width, height);
        }
        else 
        {
            Rectangle2D c = (Rectangle2D)rectangle2DPool.pop();
            c.setFrame(x, y, width, height);
            return c;
        }
    }

    /**
     * Recycle Rectangle2D.
     */
    public static synchronized void recycleRectangle2D(Rectangle2D rect) 
    {
        if(rect != null) rectangle2DPool.push(rect);
    }    
    
    /**
     * Obatins a Path, from its recycled pool.
     * 
     * @return GeneralPath
     */
    public static final synchronized GeneralPath obtainPath() 
    {
        if(pathPool.empty()) 
        {
            return new GeneralPath();
        }
        else 
        {
            GeneralPath c = (GeneralPath)pathPool.pop();
            // Empties the path so no segments from its earlier use remain.
            c.reset();
            return c;
        }
    }

    /**
     * Recycle Path.
     */
    public static synchronized void recyclePath(GeneralPath path) 
    {
        if(path != null) pathPool.push(path);
    }    



    
    
    /**
     * Gets the shared default shape stroke.
     * 
     * @return BasicStroke
     */
    public static final synchronized BasicStroke getDefaultStroke() 
    {
        // Returns the shared constant, not an instance from strokePool.
        return DEFAULT_STROKE;
    }
}
