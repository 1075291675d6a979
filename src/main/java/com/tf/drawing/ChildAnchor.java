/*
 * Holds a shape's position inside a group as a relative rectangle and turns it into absolute
 * bounds against the group's bounds. getShapeBounds asks the group's parent for the group shape's
 * bounds, so each edge getter resolves that chain again; the shape argument is not used. clone
 * gives the copy its own clone of the relative rectangle.
 */
package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The anchor of a shape inside a group: its bounds relative to the bounds of the group.
 */
public class ChildAnchor implements Copyable {
    private final RelativeRectangle rect;

    public ChildAnchor(RelativeRectangle rect) {
        this.rect = rect;
    }

    public RelativeRectangle getRelativeRect() {
        return rect;
    }

    public Rectangle toRectangle(Rectangle groupBounds) {
        return rect.toRectangle(groupBounds);
    }

    public Rectangle2D toRect(Rectangle groupBounds) {
        return rect.toRect(groupBounds);
    }

    public Rectangle getShapeBounds(ShapeProperties shape, ShapeGroupView group) {
        return rect.toRectangle(group.getParent().getShapeBounds(group.getShape()));
    }

    public int getLeft(ShapeProperties shape, ShapeGroupView group) {
        return getShapeBounds(shape, group).x;
    }

    public int getTop(ShapeProperties shape, ShapeGroupView group) {
        return getShapeBounds(shape, group).y;
    }

    public int getRight(ShapeProperties shape, ShapeGroupView group) {
        // Right and bottom are exclusive edges: x 10 with width 5 gives 15.
        Rectangle r = getShapeBounds(shape, group);
        return r.x + r.width;
    }

    public int getBottom(ShapeProperties shape, ShapeGroupView group) {
        Rectangle r = getShapeBounds(shape, group);
        return r.y + r.height;
    }

    public Object clone() {
        return new ChildAnchor((RelativeRectangle) rect.clone());
    }
}
