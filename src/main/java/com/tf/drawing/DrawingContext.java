/*
 * Gives shape-editing code one point of access to the canvas and its model, the Swing component,
 * input handling, toolbar, undo recorder, selection, action map, status text, the read-only flag
 * and the current hit.
 */
package com.tf.drawing;

import java.awt.Dimension;

import javax.swing.ActionMap;
import javax.swing.JComponent;

import com.tf.drawing.handler.HandlerManager;
import com.tf.drawing.ui.DrawToolBar;
import com.tf.drawing.undo.ShapeUndoRecorder;

public interface DrawingContext {

    ShapeContainer getCanvas();
    
    CanvasView getModel();
    
    JComponent getComponent();

    HandlerManager getInputHandler();

    void setStatus(String status);
    
    Copyable createAnchor(Dimension size);
    
    boolean isReadOnly();

    /**
     * Paired with isReadOnly, so the flag is mutable state held by the context.
     */
    void setReadOnly(boolean readOnly);
    
    public DrawToolBar getUiManager();

    void setCurrentShape(HitInfo hit);

	ActionMap getActionMap();

	ShapeUndoRecorder getUndoManager();

	ShapeSelection getSelection();
}
