package com.tf.drawing.undo;

import com.tf.drawing.DrawingModelEvent;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ShapeProperties;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoable edit for shape properties
 */
public class ShapePropertyUndoEdit extends AbstractUndoableEdit {
    
    /** Shape changed */
    private ShapeProperties shape;
    
    /** Property */
    private PropertyKey property;
    
    /** Old value for undo */
    private Object oldValue;

    /** New value for redo */
    private Object newValue;
    
    /** Reference to the parent object */
    private final ShapeUndoRecorder owner;
    
    /**
     * Construct a shape property undoable edit
     */
    public ShapePropertyUndoEdit(ShapeUndoRecorder owner, DrawingModelEvent evt) {
        this(owner, (ShapeProperties) evt.getSource(), evt.getKey(), evt.getValue());
    }
    
    /**
     * Construct a shape property undoable edit
     */
    public ShapePropertyUndoEdit(ShapeUndoRecorder owner, 
                                 ShapeProperties shape,
                                 PropertyKey property, 
                                 Object oldValue) {
        super();
        this.owner = owner;
        this.shape = shape;
        this.property = property;
        this.oldValue = oldValue;
    }
    
    /**
     * Undo a shape property change
     */
    public void undo() {
        super.undo();

        // Hold a reference to the current value for redo
        newValue = shape.getProperty(property);
        if (null == oldValue) {
            shape.clearProperty(property);
        } else {
            shape.setProperty(property, oldValue);
        }
    }
    
    /**
     * Redo a shape property change
     */
    public void redo() {
        super.redo();
        shape.setProperty(property, newValue);
    }

}
