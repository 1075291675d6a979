package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * 
 * This class encapsulates a rectangle whose coordinates are relative to another "global" rectangle.
 * The global rectangle might represent, for example, the client rectangle of a component, or the
 * bounds of a shape with respect to its parent bounds. 
 * 
 */
public class RelativeRectangle {
	
	/** relative rectangle that fills a global rectangle completely */
	public static final RelativeRectangle UNIT = new RelativeRectangle( 0.0, 0.0, 1.0, 1.0);
	
    /**
     * Fractions of the global rectangle, where 0 is its left or top edge and 1 its right or bottom
     * edge. Right may be less than left, and bottom less than top.
     */
    private double left, top, right, bottom;

    public RelativeRectangle() {
        // A zero-size rectangle at the global rectangle's origin.
        this( 0.0, 0.0, 0.0, 0.0);
    }

    public RelativeRectangle( double left, double top, double right,
            double bottom) {
        this.setLeft( left);
        this.setTop( top);
        this.setRight( right);
        this.setBottom( bottom);
    }

    public Rectangle2D toRect( Rectangle2D global) {

        // Global (100,50,200,100) with (0.25,0.5,0.75,1.0) gives x=150, y=100, width=100,
        // height=50.
        double x = global.getX() + global.getWidth() * left;
        double y = global.getY() + global.getHeight() * top;
        double width = global.getWidth() * (right - left);
        double height = global.getHeight() * (bottom - top);

        // Reversed edges are normalised. Left 0.75 and right 0.25 on width 200 from x=0 gives
        // x=150 and width 100.
        if( width < 0) {
            x += width;
            width = -width;
        }

        if( height < 0) {
            y += height;
            height = -height;
        }

        return new Rectangle2D.Double( x, y, width, height);
    }

    
	public Rectangle toRectangle( Rectangle2D global) {

        // Each edge is rounded on its own, so rectangles sharing an edge fraction get the same
        // integer edge. On width 10, left 0.33 and right 0.66 give x=3 and x2=7, which is width 4,
        // while rounding the width 3.3 would give 3.
        int x = (int) Math.round( global.getX() + global.getWidth() * left);
        int y = (int) Math.round( global.getY() + global.getHeight() * top);
        int x2 = (int) Math.round( global.getX() + global.getWidth() * right);
        int y2 = (int) Math.round( global.getY() + global.getHeight() * bottom);

        Rectangle rectangle = new Rectangle( x, y, x2 - x, y2 - y);
        
        if( rectangle.width < 0) {
			rectangle.x += rectangle.width;
			rectangle.width = -rectangle.width;
        }

        if( rectangle.height < 0) {
			rectangle.y += rectangle.height;
			rectangle.height = -rectangle.height;
        }

        return rectangle;
    }

	/**
	 * @param globalRect the global rectangle
	 * @return the x coordinate of the left edge, in global coordinates
	 */
	public double getLeftX(Rectangle2D globalRect) {
		return globalRect.getX() + globalRect.getWidth() * left;
	}

	/**
	 * @param globalRect the global rectangle
	 * @return the y coordinate of the top edge, in global coordinates
	 */
	public double getTopY(Rectangle2D globalRect) {
		return globalRect.getY() + globalRect.getHeight() * top;
	}

	/**
	 * @param globalRect the global rectangle
	 * @return the x coordinate of the right edge, in global coordinates
	 */
	public double getRightX(Rectangle2D globalRect) {
		return globalRect.getX() + globalRect.getWidth() * right;
	}

	/**
	 * @param globalRect the global rectangle
	 * @return the y coordinate of the bottom edge, in global coordinates
	 */
	public double getBottomY(Rectangle2D globalRect) {
		return globalRect.getY() + globalRect.getHeight() * bottom;
	}

	/**
	 * @return bottom double
	 */
	public double getBottom() {
		return bottom;
	}

	/**
	 * @param bottom the bottom to set
	 */
	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	/**
	 * @return left double
	 */
	public double getLeft() {
		return left;
	}

	/**
	 * @param left the left to set
	 */
	public void setLeft(double left) {
		this.left = left;
	}

	/**
	 * @return right double
	 */
	public double getRight() {
		return right;
	}

	/**
	 * @param right the right to set
	 */
	public void setRight(double right) {
		this.right = right;
	}

	/**
	 * @return top
	 */
	public double getTop() {
		return top;
	}

	/**
	 * @param top the top to set
	 */
	public void setTop(double top) {
		this.top = top;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[ Left: ").append( left)
		.append(" Top : ").append( top)
		.append(" Right : ").append( right)
		.append(" Bottom : ").append( bottom)
		.append(" ]");
		
		return sb.toString();
	}
	
	public Object clone() {
		return new RelativeRectangle( left, top, right, bottom);
	}
}
