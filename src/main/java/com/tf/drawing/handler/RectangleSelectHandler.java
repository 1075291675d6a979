/*
 * Marquee selection. While the mouse drags, a rectangle from startPoint to the current logical
 * point is drawn in XOR mode as a preview. On commit, every shape whose canvas bounds lie wholly
 * inside that rectangle is selected. The old preview is erased before each redraw and before
 * commit, since XOR-drawing the same rectangle twice restores the pixels beneath it. One ACTION_1
 * event carries the newly selected shapes, and the handler is then reset.
 */
package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.HandlerStyles;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Handler for selecting multiple shapes by drawing a rectangle.
 */
public class RectangleSelectHandler extends ShapeHandler {
    protected void updatePreview(MouseEvent e)
    {
        if (previewShape != null) {
            erasePreview();
        }

        CanvasView canvas = getApplication().getModel();
        Graphics2D g2 = (Graphics2D) getApplication().getComponent().getGraphics();
        // A Rectangle built from a point has zero size, and add stretches it to cover the second
        // point. Dragging from (10,20) to (4,30) gives x 4, y 20, width 6, height 10.
        Rectangle rect = new Rectangle(startPoint);
        rect.add(canvas.toLogicalPoint(e.getPoint()));
        
        g2.setXORMode(Color.WHITE);
        g2.setColor(Color.BLACK);
        g2.setStroke(HandlerStyles.MARQUEE_STROKE);
        paintShape(g2, rect);
        // The Graphics came from getGraphics, so it is disposed here. The rectangle is kept in
        // previewShape, which the next preview and commit test before erasing.
        g2.dispose();
        previewShape = rect;
    }

    /**
     * Left empty because a marquee drag moves or resizes no shape.
     */
    protected void updateShape(ShapeProperties shape, MouseEvent e)
    {
    }

    public void commit(MouseEvent e)
    {
        if (previewShape != null) {
            erasePreview();
        }
        
        Rectangle rect = new Rectangle(startPoint);
        rect.add(getApplication().getModel().toLogicalPoint(e.getPoint()));
        
        // Get the shapes inside that rect.
        CanvasView canvas = getApplication().getModel();
        ShapeContainer drawing = getApplication().getCanvas();
        IShapeList shapes = drawing.getShapeList();
        ShapeCollection newly = new ShapeCollection();
        
        for (int i = 0; i < shapes.size(); ++i) {
            ShapeProperties shape = shapes.get(i);
            
            if (shape.isBehindDocument()) {
                // ignore shapes behind the document
                continue;
            }
            
            Rectangle shapeRect = canvas.getShapeBounds(shape);
            // Full containment is required. A shape only partly inside is not selected, and shapes
            // already selected outside the rectangle are not deselected.
            if (rect.contains(shapeRect)) {
                shape.setSelected(true);
                newly.add(shape);
            }
        }
        
        // No event is fired when the rectangle caught nothing.
        if (newly.size() != 0) {
            getApplication().getInputHandler().fireModelChangeEvent(new HandlerEditEvent(this, drawing, newly, HandlerEditEvent.ACTION_1));
        }
        
        reset();
    }
}
