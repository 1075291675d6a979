/*
 * Keeps an ordered list of shapes and notifies ShapeListeners after each change made through the
 * collection. add, insertAt, set and removeAt each fire one event, and removeShape fires one only
 * when the shape is found.
 */
package com.tf.drawing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A plain shape list: the shapes of a drawing, the children of a group, or a set of selected shapes.
 */
public class ShapeCollection implements IShapeList {
    private final List shapes = new ArrayList();
    /**
     * This list is created on the first addShapeListener, so a collection nobody listens to builds
     * no list and no events.
     */
    private List listeners;

    public ShapeCollection() {
    }

    public ShapeCollection(ShapeCollection source) {
        // Copies the shape references only; the copy starts with no listeners and fires nothing.
        shapes.addAll(source.shapes);
    }

    public int size() {
        return shapes.size();
    }

    public ShapeProperties get(int index) {
        return (ShapeProperties) shapes.get(index);
    }

    public int indexOf(ShapeProperties shape) {
        return shapes.indexOf(shape);
    }

    public boolean contains(ShapeProperties shape) {
        return shapes.contains(shape);
    }

    public void add(ShapeProperties shape) {
        insertAt(shapes.size(), shape);
    }

    public void insertAt(int index, ShapeProperties shape) {
        shapes.add(index, shape);
        fireShapeChanged(shape, ShapeEvent.ADDED, index);
    }

    public void set(int index, ShapeProperties shape) {
        // The REPLACED event carries the old shape, not the new one.
        ShapeProperties old = (ShapeProperties) shapes.set(index, shape);
        fireShapeChanged(old, ShapeEvent.REPLACED, index);
    }

    public ShapeProperties removeAt(int index) {
        ShapeProperties old = (ShapeProperties) shapes.remove(index);
        fireShapeChanged(old, ShapeEvent.REMOVED, index);
        return old;
    }

    public void removeShape(ShapeProperties shape) {
        // Only the first occurrence is removed; an absent shape is ignored with no event.
        int index = shapes.indexOf(shape);
        if (index >= 0)
            removeAt(index);
    }

    public Iterator iterator() {
        return shapes.iterator();
    }

    public ShapeCollection getSelectedShapes() {
        ShapeCollection selected = new ShapeCollection();
        // Adds straight to the new list, skipping insertAt, so building the result fires no
        // events.
        for (Object s : shapes)
            if (((ShapeProperties) s).isSelected())
                selected.shapes.add(s);
        return selected;
    }

    /** selects or deselects every shape of the collection */
    public void setSelected(boolean selected) {
        // Changes each shape's flag but fires no ShapeEvent, since the list itself is unchanged.
        for (Object s : shapes)
            ((ShapeProperties) s).setSelected(selected);
    }

    public void addShapeListener(ShapeListener l) {
        if (listeners == null)
            listeners = new ArrayList();
        listeners.add(l);
    }

    public void removeShapeListener(ShapeListener l) {
        if (listeners != null)
            listeners.remove(l);
    }

    protected void fireShapeChanged(ShapeProperties shape, int type, int index) {
        if (listeners == null)
            return;
        ShapeEvent e = new ShapeEvent(this, shape, type, index);
        // Iterates a snapshot array, so a listener may add or remove listeners during dispatch
        // without a ConcurrentModificationException.
        for (Object l : listeners.toArray())
            ((ShapeListener) l).onShapeChanged(e);
    }
}
