/*
 * Applies the color picked in a color chooser as an enabled shadow on the selected shapes of the
 * current canvas. It first walks from the drawing context to the canvas, its shape list and the
 * collected selection, stopping quietly if any of these is missing. It then fills one prototype
 * ShadowFormat from the chooser and sets it on each shape that supports a shadow. All shape
 * changes happen inside one undo-manager recording, and a model change event is fired afterwards.
 */
package com.tf.drawing.action;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.util.ColorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

import java.awt.event.ActionEvent;

/**
 * Applies the color picked in a color chooser as the shadow
 * color of the current shapes.
 */
public class ShadowColorAction extends NoOpShapeAction {

    /**
     * Configures this Action.
     */
    public ShadowColorAction() {

        super();
        configure("SHADOWCOLOR", false, true);
        // The tooltip uses the same "SHADOWCOLOR" key that configure receives.
        putValue(SHORT_DESCRIPTION, 
                ShapeResources.getTooltip("SHADOWCOLOR")
                );
    }
    

    /**
     * Receives an ActionEvent. Only events coming from a
     * color chooser are handled.
     */
    public void actionPerformed(final ActionEvent event) {

        // A null canvas, a null shape list or a null shape collection each ends the action before
        // the event source is even looked at.
        final DrawingContext context = getContext();
        final ShapeContainer canvas = context.getCanvas();
        if ( canvas == null ) {
            return;
        }
        
        IShapeList shapeList = canvas.getShapeList();
        if ( shapeList == null ) {
            return;
        }
        ShapeCollection shapes = ShapeUtil.collectShapes(shapeList.getSelectedShapes(), true);

        if ( shapes == null ) {
            
            return;
        }
        
        Object source = event.getSource();
        if ( source instanceof TFColorChooser ) {
            
            TFColorChooser chooser = (TFColorChooser)source;
            // The prototype is created with false and then enabled, so every shadow it is copied
            // to is switched on.
            ShadowFormat prototype = new ShadowFormat(false);
            prototype.setEnabled(true);
            ColorUtil.applyChooserColor(prototype, chooser, getContext());
            
            // The loop's shape edits sit between attachListeners and endRecording/commitEdit on
            // the undo manager, so any new edit must stay inside that bracket.
            context.getUndoManager().attachListeners();
            ShapeProperties shape = null;
            for ( int i = 0; i < shapes.size(); i += 1 ) {
                shape = shapes.get(i);
                // Shapes that fail ShapeChecks.supportsShadow are skipped without notice.
                if ( ShapeChecks.supportsShadow(shape) ) {

                    // A shape that already has a shadow format is handed the prototype itself. A
                    // shape without one gets its own duplicate.
                    if ( shape.hasProperty(ShapeProperties.SHADOW_FORMAT) ) {

                        shape.setShadowFormat(prototype); 
                    }
                    else {
                    
                        shape.setShadowFormat((ShadowFormat)prototype.duplicate());
                    }
                }
            }
            
            context.getUndoManager().endRecording();
            context.getUndoManager().commitEdit();
            // The event carries the canvas and the whole collected selection, including shapes
            // that were skipped.
            context.getInputHandler().fireModelChangeEvent(
                    new HandlerEditEvent(
                            this, 
                            canvas, 
                            shapes, 
                            2
                            )
                    );
        }
    }
}
