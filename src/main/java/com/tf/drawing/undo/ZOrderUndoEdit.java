package com.tf.drawing.undo;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeEvent;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.handler.HandlerEditEvent;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Undoable edit for Z-Order changes
 */
public class ZOrderUndoEdit extends AbstractUndoableEdit {
    
    /** Change event for the shape changed  */
    private ShapeEvent change;
    
    /** Shape changed */
    private ShapeProperties shape;
    
    /** Reference to the parent object */
    private final ShapeUndoRecorder owner;
    
    /**
     * ZOrder undo object
     */
    public ZOrderUndoEdit(ShapeUndoRecorder owner,
                          ShapeEvent change) {
        super();
        this.owner = owner;
        this.change = change;
    }
    
    /**
     * Undo a shape order change
     */
    public void undo() {
        super.undo();
        // Other event types are ignored on both undo and redo.
        switch (change.getEventType()) {
            case ShapeEvent.ADDED: // shape added
                removeAddedShape();
                break;
            case ShapeEvent.REMOVED: // shape removed
                restoreShape();
                break;
            case ShapeEvent.REPLACED: // shape replaced
                replaceShape();
                break;
            default:
                // Do nothing
        }
        
    }

    /**
     * A shape was replaced by another at the same Z-Order
     */
    private void replaceShape() {
        IShapeList list = change.getList();
        // The shape now at the index is captured before being overwritten, so swapShapeIn can put
        // it back.
        shape = list.get(change.getIndex());
        list.set(change.getIndex(), change.getShape());
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, shape, 5));
    }

    /**
     * A shape was removed
     */
    private void restoreShape() {
        // Reinserted at the event's index so that the shape regains its original Z position.
        change.getList().insertAt(change.getIndex(), change.getShape());
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, change.getShape(), 4));
    }

    /**
     * A shape was added (Remove it)
     */
    private void removeAddedShape() {
        IShapeList list = change.getList();
        // Kept in the field for insertShape. AbstractUndoableEdit allows redo only after undo, so
        // the field is set by then.
        shape = change.getShape();
        list.removeShape(shape);
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, shape, 5));
    }
    
    /**
     * Redo a shape order change
     */
    public void redo() {
        super.redo();
        switch (change.getEventType()) {
            case ShapeEvent.ADDED: // shape added
                insertShape();
                break;
            case ShapeEvent.REMOVED: // shape removed
                removeShapeAt();
                break;
            case ShapeEvent.REPLACED: // shape replaced
                swapShapeIn();
                break;
            default:
                // Do nothing
        }
    }
    
    /**
     * A shape was added 
     */
    private void insertShape() {
        // Uses the shape saved by removeAddedShape, at the index from the event.
        change.getList().insertAt(change.getIndex(), shape);
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, shape, 4));
    }

    /**
     * A shape was removed
     */
    private void removeShapeAt() {
        // Removes by index, whereas undo of an add removes by shape reference.
        change.getList().removeAt(change.getIndex());
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, change.getShape(), 5));
    }

    /**
     * A shape was replaced by another at the same Z-Order
     */
    private void swapShapeIn() {
        // The shape saved by replaceShape goes back over the restored one.
        change.getList().set(change.getIndex(), shape);
        owner.getContext().getInputHandler().fireModelChangeEvent(
            new HandlerEditEvent(this, shape, 5));
    }
}
