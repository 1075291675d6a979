package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * The view of one AutoShape: the paths its PathBuilder gives for the shape's bounds, in the coordinates
 * of the canvas (flips and rotation applied).
 */
public interface PathContext extends ShapeView {

    /** @return the filled area of the shape if fill is true, else the area inside its outline */
    public Shape buildShape(boolean fill);

    /** @return the area that is filled, or null */
    public GeneralPath getFillPath();

    /** @return the path that is stroked */
    public GeneralPath getOutlinePath();

    /** @return the area of the stroke that a mouse click hits */
    public Shape getHitShape();

    /** builds the paths again */
    public void regenerate();

    /** fills the shape with its fill format */
    public void fill(Graphics2D g);

    /** strokes the outline of the shape with its line format */
    public void stroke(Graphics2D g);

    /** @return true if the shape is filled */
    public boolean isFilled();

    /** @return true if the fill is a plain colour */
    public boolean hasFillColor();
}
