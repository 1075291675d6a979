package com.tf.drawing;

/**
 * Makes the views of the shapes of a canvas view and the handles of the selected ones.
 */
public interface ViewFactory {

    /** @return the view of the shape: a ShapeGroupView for a group, a PathContext for an AutoShape */
    public ShapeView createView(ShapeProperties shape);

    /** @return the handles of the shape of the view */
    public HandleCollection createHandles(ShapeView view);
}
