/*
 * Base class for shape actions, holding the DrawingContext that every accessor and applyToShape
 * read. setContext must run before any of them, or they will dereference a null context.
 * getDrawingModel returns the context's canvas and getDrawingView returns its model.
 */
package com.tf.drawing.action;

import com.tf.common.swing.BasicAction;
import com.tf.drawing.ActionCommands;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.handler.HandlerEditEvent;

public abstract class BaseShapeAction extends BasicAction {

    /**
     * Shape Context
     */
    protected DrawingContext context;

    protected BaseShapeAction() {
    }

    /**
     * Registers this action under id through ActionCommands.initAction; subclasses call this from
     * their constructors.
     */
    protected void configure(String id, boolean menuItem, boolean hasIcons) {
        ActionCommands.initAction(this, id, menuItem, hasIcons);
    }

    /**
     * Set the DrawingContext instance.
     */
    public void setContext(DrawingContext targetDrawing) {
        context = targetDrawing;
    }

    public DrawingContext getContext() {
        return context;
    }

    public ShapeContainer getDrawingModel() {
        return context.getCanvas();
    }

    public CanvasView getDrawingView() {
        return context.getModel();
    }

    /**
     * Posts an edit event for a shape and a value to the input handler.
     */
    protected void applyToShape(ShapeProperties shape, int value) {
        // The action itself is the event source, so handlers can tell which action sent the event.
        HandlerEditEvent ev = new HandlerEditEvent(this, shape, value);
        
        getContext().getInputHandler().fireModelChangeEvent(ev);
    }
}
