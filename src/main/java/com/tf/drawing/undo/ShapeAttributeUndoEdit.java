package com.tf.drawing.undo;

import com.tf.drawing.PropertyHolder;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ShapeProperties;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoable edit for shape attribute changes
 */
public class ShapeAttributeUndoEdit extends AbstractUndoableEdit {

    /** Shape changed */
    private ShapeProperties shape;
    
    /** Property */
    private PropertyKey property;
    
    /** Old value restored on undo */
    private PropertyHolder oldValue;
    
    /** Value obtained when undone, restored on redo */
    private PropertyHolder newValue;
    
    /** Reference to the parent object */
    private final ShapeUndoRecorder owner;
    
    /**
     * Construct a shape attribute undoable edit
     */
    public ShapeAttributeUndoEdit(ShapeUndoRecorder owner,
                                  ShapeProperties shape,
                                  PropertyKey property, 
                                  PropertyHolder oldValue) {
        super();
        this.owner = owner;
        this.shape = shape;
        this.property = property;
        this.oldValue = oldValue;
    }
    
    /**
     * Undo a shape attribute change
     */
    public void undo() {
        super.undo();
        
        // Hold a reference to the current value for redo
        newValue = (PropertyHolder) shape.getProperty(property);
        shape.clearProperty(property);
        shape.setProperty(property, this.oldValue);
    }
    
    /**
     * Redo a shape attribute change
     */
    public void redo() {
        super.redo();
        shape.clearProperty(property);
        shape.setProperty(property, this.newValue);
    }

}
