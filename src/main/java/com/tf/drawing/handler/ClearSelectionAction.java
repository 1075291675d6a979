/*
 * Swing action that clears the selection while a SelectionHandler is active: it walks every shape
 * of the drawing, turns off any highlighted overlay on shapes that have a client textbox,
 * deselects each shape, and then fires a single ACTION_1 edit event through the owner. When a
 * ShapeCreateHandler is active it reinstalls that handler instead. Any other handler gets no
 * effect.
 */
package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeView;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeProperties;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearSelectionAction extends AbstractAction
{
    private final HandlerManager owner;
    
    ClearSelectionAction(HandlerManager owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (owner.activeHandler instanceof SelectionHandler) {
            CanvasView canvas = owner.application.getModel();
            ShapeContainer drawing = owner.application.getCanvas();
            
            // Without a drawing there is nothing to deselect, so no event is fired either.
            if (drawing == null) {
                return;
            }
            
            IShapeList shapeList = drawing.getShapeList();
            
            for (int i = 0; i < shapeList.size(); ++i) {
                ShapeProperties shape = shapeList.get(i);
                if (shape.getClientTextbox() != null) {
                    ShapeView shapeView = canvas.findShapeObject(shape);
                    
                    if ((shapeView.getOverlay() != null) && shapeView.getOverlay().isHighlighted()) {
                        shapeView.getOverlay().setHighlighted(false);
                    }
                }
                
                shape.setSelected(false);
            }
            
            // Fired once after the loop with an empty shape collection, so listeners get a single
            // notice for the whole clear.
            owner.fireModelChangeEvent(new HandlerEditEvent(e.getSource(), drawing, HandlerEditEvent.ACTION_1));
        }
        else if (owner.activeHandler instanceof ShapeCreateHandler) {
            owner.activeHandler.install();
        }
    }
}
