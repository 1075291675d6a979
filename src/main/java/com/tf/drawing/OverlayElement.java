package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A generic interface to draw some part of shape differently.
 */
public interface OverlayElement {
	
	/** Paint the overlay element with default color. */
	public void paint(Graphics g);
	
	/** Paint the overlay element with given color */
	public void paintWithColor(Graphics g, Color c);
	
	/** default click behavior. Decides if the specified point is in the element. */
	public boolean hitTest(Point pt);

	/** sets&queries the highlight state. */
	public void setHighlighted(boolean state);
	public boolean isHighlighted();
	
	/** moves the overlay element to the specified position. */
	public void moveTo(Point pt);
	
	/** Gets the bound of this overlay element. */
	public Rectangle getBounds();
	
	/** Resets this element. */
	public void reset();

    /**
     * Calculate layout information.
     * 
     * @param containerRect Logical layout rect in global coordinate.
     * @param logical Specifies if the rect is logical size or phisical one.
     * @return Rectangle This element's bounds.
     */
    public Rectangle layout(final Rectangle containerRect, boolean logical);
	
}
