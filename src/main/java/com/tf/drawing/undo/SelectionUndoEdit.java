package com.tf.drawing.undo;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoable edit for selection changes
 */
public class SelectionUndoEdit extends AbstractUndoableEdit {
    
    /** Selection restored on undo */
    private ShapeCollection oldSelection;
    
    /** Selection restored on redo */
    private ShapeCollection newSelection;

    /** Reference to the parent object */
    private final ShapeUndoRecorder owner;
    
    /**
     * Selection undo object
     */
    public SelectionUndoEdit(ShapeUndoRecorder owner, ShapeCollection oldSelection, ShapeCollection newSelection) {
        super();
        this.owner = owner;
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }
    
    /**
     * Undo a selection change
     */
    public void undo() {
        super.undo();
        applySelection(oldSelection);        
    }
    
    /**
     * Redo a selection change
     */
    public void redo() {
        super.redo();
        applySelection(newSelection);
    }

    /**
     * Select the shapes in the selection and deselect all others
     */
    private void applySelection(ShapeCollection selection) {
        // Every shape in the canvas list is reset, so shapes not in the saved collection,
        // including ones added later, end up deselected.
        IShapeList shapeList = owner.getContext().getCanvas().getShapeList();
        for (int i = 0; i < shapeList.size(); i++) {
        	ShapeProperties shape = shapeList.get(i);
            // The selection must not be null. Membership follows indexOf on the collection.
            if (selection.indexOf(shape) != -1) {
                shape.setSelected(true);
            } else {
                shape.setSelected(false);
            }
        }
    }

}
