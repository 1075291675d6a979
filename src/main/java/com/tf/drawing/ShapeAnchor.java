package com.tf.drawing;

import java.awt.Rectangle;

/**
 * The anchor of a shape of the drawing itself (not inside a group): its bounds
 * in logical units (twips).
 */
public class ShapeAnchor implements Copyable {
    private final Rectangle bounds;

    public ShapeAnchor(Rectangle bounds) {
        this.bounds = new Rectangle(bounds);
    }

    /** @return a copy of the bounds */
    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    public Object clone() {
        return new ShapeAnchor(bounds);
    }

    public String toString() {
        return "ShapeAnchor" + bounds;
    }
}
