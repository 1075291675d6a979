package com.tf.drawing;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An implementation of UndoableEdit which replaces a group shape by its
 * child shapes in the shape list.
 */
class UngroupEdit extends AbstractUndoableEdit {

    private CanvasView container;
    private GroupShape shape;
    private ShapeCollection shapes;

    /** Creates a new instance of UngroupEdit */
    public UngroupEdit(CanvasView container, GroupShape shape, ShapeCollection shapes) {
        this.container = container;
        this.shape = shape;
        this.shapes = shapes;
    }

     /**
     * Removes the child shapes and restores the group shape.
     */
    public void undo() {
        // AbstractUndoableEdit throws CannotUndoException when the edit cannot be undone, before
        // the list is touched.
        super.undo();

        // remove all child shapes from the list
        IShapeList shapeList = container.getContext().getShapeList();
        // the group is restored at the index of the last removed child
        int index = 0;
        // Each removal shifts later shapes down. index ends as the position the last child had
        // before it was removed.
        for (int n = 0; n < shapes.size(); n++) {
            ShapeProperties childShape = shapes.get(n);
            // The children are deselected so only the restored group is selected afterwards.
            childShape.setSelected(false);
            index = shapeList.indexOf(childShape);
            shapeList.removeAt(index);
        }
        // put the child shapes back into the group
        com.tf.drawing.ActionCommands.restoreShapes(shape, shapes, container);
        
        // re-insert the group shape
        shapeList.insertAt(index, shape);
        shape.setSelected(true);
    }

    /**
     * Replaces the group shape by its child shapes again.
     */
    public void redo() {
        // AbstractUndoableEdit throws CannotRedoException when the edit cannot be redone.
        super.redo();

        IShapeList shapeList = container.getContext().getShapeList();

        // find the place of the group shape.
        int index = shapeList.indexOf(shape);
        
        // remove the group from the drawing
        shapeList.removeAt(index);

        // Extract children of group
        ShapeCollection shapes = ActionCommands.extractShapes(shape, container);

        // insert all child shapes starting at the group's index
        for (int i = 0; i < shapes.size(); i++) {
            // The children go in one after another from the group's old index, so they keep their
            // order and their place in the list.
            ShapeProperties childShape = shapes.get(i);
            childShape.setSelected(true);
            shapeList.insertAt(index + i, childShape);
        }

    }

}
