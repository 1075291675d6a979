package com.tf.drawing;

import java.util.Iterator;

/**
 * An ordered list of shapes (the z-order, bottom first) that tells its listeners of every shape
 * added, removed or replaced. The selected shapes are the ones whose selection property is set.
 */
public interface IShapeList {
    public int size();

    public ShapeProperties get(int index);

    public int indexOf(ShapeProperties shape);

    public boolean contains(ShapeProperties shape);

    public void add(ShapeProperties shape);

    /**
     * Index 0 is the bottom of the z-order, so inserting at 0 puts the shape under all others.
     */
    public void insertAt(int index, ShapeProperties shape);

    /**
     * The listeners see this as a replacement at that index.
     */
    public void set(int index, ShapeProperties shape);

    /**
     * Returns the removed shape; the listeners are told of the removal.
     */
    public ShapeProperties removeAt(int index);

    public void removeShape(ShapeProperties shape);

    public Iterator iterator();

    /** @return the selected shapes of the list */
    public ShapeCollection getSelectedShapes();

    public void addShapeListener(ShapeListener l);

    public void removeShapeListener(ShapeListener l);
}
