package com.tf.drawing;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A shape that holds other shapes. The children are anchored relative to the group's bounds
 * ({@link ChildAnchor}) and take the group as their formatting context; everything else of the
 * context comes from the drawing that holds the group.
 */
public class GroupShape extends ShapeProperty implements ShapeContainer {
    protected ShapeCollection children = new ShapeCollection();

    public GroupShape() {
        super("GroupShape");
    }

    public IShapeList getChildList() {
        return children;
    }

    public ShapeCollection getChildren() {
        return children;
    }

    public ShapeProperties getChild(int index) {
        return children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    /** adds a child at the top of the group */
    public void addShape(ShapeProperties shape) {
        // The group becomes the child's formatting context, so the child's context calls resolve
        // through this group.
        shape.setFormatting(this);
        children.add(shape);
    }

    /** a group has no adjust handles of its own */
    public boolean isAdjustable() {
        return false;
    }

    /** a copy of the group holds copies of the children */
    public PropertyHolder duplicate() {
        // Children are copied, not shared. addShape makes the new group the context of each copy.
        GroupShape copy = (GroupShape) super.duplicate();
        copy.children = new ShapeCollection();
        for (int i = 0; i < children.size(); i++)
            copy.addShape(children.get(i).copy());
        return copy;
    }

    public ResourceSet getResources() {
        // Resources, rules, colours, styles and shape creation all come from the container that
        // holds the group.
        return getFormatting().getResources();
    }

    public IShapeList getShapeList() {
        return children;
    }

    public ConnectorList getRules() {
        return getFormatting().getRules();
    }

    public void refresh() {
        getFormatting().refresh();
    }

    public int getCount() {
        // Counts direct children only; shapes in nested groups are not included.
        return children.size();
    }

    public Color getColor(int colorIndex) {
        return getFormatting().getColor(colorIndex);
    }

    public ShapeProperties getShapeById(long id) {
        // Looks ids up in the whole holding container, not just in this group's children.
        return getFormatting().getShapeById(id);
    }

    public ShapeProperties createShape(int shapeType, boolean setLayout, boolean setAdjusted) {
        return getFormatting().createShape(shapeType, setLayout, setAdjusted);
    }

    public Copyable findLocation(Rectangle r) {
        return getFormatting().findLocation(r);
    }

    public Copyable getShapeStyle(ShapeProperties shape) {
        return getFormatting().getShapeStyle(shape);
    }

    public ShapeProperties getCurrentShape() {
        return getFormatting().getCurrentShape();
    }

    public void setCurrentShape(ShapeProperties shape) {
        getFormatting().setCurrentShape(shape);
    }
}
