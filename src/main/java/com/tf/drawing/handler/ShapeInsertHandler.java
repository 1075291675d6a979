/*
 * Inserts a new autoshape by press and drag. The press places targetShape at 1440 by 960, or
 * square when ShapeGeometry requires it, with its first adjust handle on the press point, and
 * makes a working copy. Each drag moves the last handle to the pointer and XOR-draws the copy's
 * outline. The release applies the final point and copies the copy's anchor and adjust values back
 * to targetShape. It then adds targetShape as the only selected shape within one undo edit.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.HandlerStyles;
import com.tf.drawing.IShapeList;
import com.tf.drawing.OverlayElement;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeGeometry;
import com.tf.drawing.util.TransformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

public class ShapeInsertHandler extends ShapeDragHandler {
    
    /**
     * Working copy reshaped during the drag; targetShape takes its geometry from this copy on
     * release.
     */
    private AutoShape shape;
    
    public ShapeInsertHandler(DrawingContext view) {
        super(view);
    }

    public void mousePressed(MouseEvent e) {
        super.mousePressed(e);
        // set the initial bounds
        initBounds();
        
        // Copied after initBounds, so the copy starts from the positioned anchor.
        shape = (AutoShape) targetShape.copy();       
    }
    
    public void mouseDragged(MouseEvent e) {        
        // Erases the previous XOR outline before the next one is drawn.
        if (dragOutline != null) {
            clearOutline();
        }
        Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(), getCanvas().getComponent());
        
        p = getCanvas().getModel().toLogicalPoint(p);
        
        dragTo(p);
        
        CanvasView model = getCanvas().getModel();
        Rectangle bounds = model.getShapeBounds(shape);
        
        // The outline comes from the copy, using its current bounds.
        GeneralPath outline = getShapeStyle().getOutlinePath(shape, bounds);
        outline.transform(TransformUtil.getTransform(shape, bounds.getCenterX(), bounds.getCenterY()));
        
        Graphics2D g = (Graphics2D) getCanvas().getComponent().getGraphics();
        g.setXORMode(Color.WHITE);
        g.setColor(Color.BLACK);
        g.setStroke(HandlerStyles.PREVIEW_STROKE);
        drawShapeOutline(g, outline);
        g.dispose();
        dragOutline = outline;
    }
    
    public void mouseReleased(MouseEvent e) {
        if (dragOutline != null) {
            clearOutline();
        }
        
        Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(), getCanvas().getComponent());
        p = getCanvas().getModel().toLogicalPoint(p);
        
        // A click or short drag uses the default size, putting the far corner size.width and
        // size.height from the anchor; an anchor of (1000, 500) with a 100 by 50 size gives (1100,
        // 550).
        if (p.distance(anchorPoint) < 200) { 
            // use default size
            Dimension size = getDefaultSize();
            p = new Point(anchorPoint.x + size.width, anchorPoint.y + size.height);
        }
        
        dragTo(p);

        // Must follow the final dragTo, so targetShape receives the copy's last anchor and adjust
        // values.
        copyShapeData();
        
        // add the shape
        IShapeList shapeList = getCanvas().getCanvas().getShapeList();
        
        ShapeUndoRecorder undoManager = getCanvas().getUndoManager(); 
        
        // The add and the selection change fall inside one recorded undo edit.
        undoManager.attachListeners();

        shapeList.add(targetShape);

        shapeList.getSelectedShapes().setSelected(false);

        targetShape.setSelected(true);

        undoManager.endRecording();

        undoManager.commitEdit();
        
        queueShapeChange(targetShape, 4);

        // Control passes back through activateHandler once the shape has been inserted.
        getCanvas().getInputHandler().activateHandler(this);
        
        // Highlights the new shape's overlay when it has one.
        if (ShapeChecks.hasOverlay(targetShape)) {
            OverlayElement link = getCanvas().getModel().findShapeObject(targetShape).getOverlay();
            
            if (link != null) {
                link.setHighlighted(true);
            }
        }
    }
    
    /**
     * Requires at least one adjust handle. The first handle's point is computed for bounds at the
     * origin, and the bounds are shifted to put it on the press point; a handle at (720, 480) and
     * a press at (5000, 3000) shift them by (4280, 2520).
     */
    protected void initBounds() {
        CanvasView model = getCanvas().getModel();
        
        int width = 1440;
        int height = 960;
        
        if (ShapeGeometry.isSquareDefault(targetShape)) {
            height = width;
        }
        
        Rectangle newBounds = new Rectangle(0, 0, width, height);
        
        Point2D center = ((AutoShape) targetShape).getAdjustHandles()[0].getPoint2D((AutoShape) targetShape, newBounds);
        
        newBounds.translate((int) Math.round(anchorPoint.x - center.getX()), (int) Math.round(anchorPoint.y - center.getY()));
        
        targetShape.setAnchor(model.locate(targetShape, newBounds));
    }
    
    /**
     * Two adjust values are copied per handle, so 3 handles copy indices 0 to 5; a shape without
     * handles only receives the anchor.
     */
    protected void copyShapeData() {
        targetShape.setAnchor(shape.getAnchor());
        
        if (((AutoShape)targetShape).getAdjustHandles() != null && ((AutoShape) targetShape).getAdjustHandles().length > 0) {
            int numHandles = ((AutoShape) targetShape).getAdjustHandles().length * 2;

            for (int i = 0; i < numHandles; i++) {
                targetShape.setAdjustValue(i, shape.getAdjustValue(i));
            }
        }
    }
    
    /**
     * Takes the last handle point from targetShape's current bounds and passes it with p and both
     * shapes to applyDragToShape. The adjust index is 10 plus the last handle's position, so 4
     * handles give 13.
     */
    protected void dragTo(Point p) {
        CanvasView model = getCanvas().getModel();
        Rectangle bounds = model.getShapeBounds(targetShape);
        
        Point[] handles = ShapeGeometry.getHandlePoints((AutoShape) targetShape, bounds);
        Point2D handle = handles[handles.length - 1];
        Point handlePoint = new Point((int) Math.round(handle.getX()), (int) Math.round(handle.getY()));
        int adjustHandleIndex = 10 + handles.length - 1;  // last handle, base
        
        AdjustPointsHandler.applyDragToShape((AutoShape) targetShape, shape, handlePoint, p, adjustHandleIndex, model);
    }
}
