package com.tf.drawing;

import java.util.EventObject;

/**
 * A change of the order of a shape list: a shape added (0), removed (1) or replaced (2) at an index.
 */
public class ShapeEvent extends EventObject {
    public static final int ADDED = 0;
    public static final int REMOVED = 1;
    public static final int REPLACED = 2;

    private final ShapeProperties shape;
    private final int eventType;
    private final int index;

    public ShapeEvent(IShapeList list, ShapeProperties shape, int eventType, int index) {
        super(list);
        this.shape = shape;
        this.eventType = eventType;
        this.index = index;
    }

    public IShapeList getList() {
        return (IShapeList) getSource();
    }

    /** @return the shape added or removed; for a replacement, the shape that was replaced */
    public ShapeProperties getShape() {
        return shape;
    }

    public int getEventType() {
        return eventType;
    }

    public int getIndex() {
        return index;
    }
}
