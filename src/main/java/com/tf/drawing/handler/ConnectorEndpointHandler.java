/*
 * Drags one end of a connector shape. start hooks a HoverTracker onto the component's mouse
 * motion. The first updateShapes call takes a snapshot of the shape, its two rotated end points
 * and a copy of its connector rule. Later calls attach the dragged end to the shape and site under
 * the mouse and lay the connector out again. commit restores the snapshot's appearance, stores the
 * edited rule inside one undo recording and fires a change event. reset then unhooks the tracker.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ConnectorList;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.HitInfo;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.TransformUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.HashMap;

/**
 * This class is responsible for user interaction with connectors at hand.
 */
public class ConnectorEndpointHandler extends ShapeHandler implements HoverListener {
    /**
     * Set in start; reset unhooks it from both sides and clears it.
     */
    private HoverTracker motionListener;
    private GeneralPath path;
    /**
     * Working copy of the stored rule, edited during the drag and written back only in commit.
     */
    private Rule connectorData;
    /**
     * Logical coordinates of the two ends: first taken from the rotated bounds, then the dragged
     * one is replaced by the point under the mouse.
     */
    private Point beginPoint;
    private Point endPoint;

    /**
     * @see com.tf.drawing.handler.ShapeHandler#start(com.tf.drawing.HitInfo) ShapeHandler.start()
     */
    public void start(HitInfo hitInfo) {
        super.start(hitInfo);

        this.motionListener = new HoverTracker(this.getApplication().getModel());
        this.motionListener.addListener(this);
        this.getComponent().addMouseMotionListener(motionListener);
    }

    protected void captureOriginalShapes() {

        ShapeProperties shape = this.getHitPart().getShape();
        AutoShape newShape = (AutoShape)shape.copy();

        // Keyed by the live shape, holding the copy made before any drag changes.
        if (this.originalShapes == null) this.originalShapes = new HashMap<>();
        this.originalShapes.put(shape, newShape);

        // be aware of rotation!
        Rectangle bounds = this.getApplication().getModel().getShapeBounds(shape);
        this.beginPoint = new Point(bounds.x, bounds.y);
        // The unrotated top-left and bottom-right corners are the ends; bounds (10,20,30,40) give
        // (10,20) and (40,60) before the transform moves them by the shape's rotation about its
        // centre.
        this.endPoint = new Point(bounds.x + bounds.width,
                                  bounds.y + bounds.height);
        
        AffineTransform at = TransformUtil.getTransform(shape,
                                                        bounds.getCenterX(),
                                                        bounds.getCenterY());
        at.transform(this.beginPoint, this.beginPoint);
        at.transform(this.endPoint, this.endPoint);

        ConnectorList rules = this.getApplication().getCanvas().getRules();
        Rule currentData = rules.getRule(shape.getShapeId());
        this.connectorData = (Rule)currentData.copy();
        // The id is set on the copy so the rule handed to updateRule in commit has the same id as
        // the stored one.
        this.connectorData.setId(currentData.getId());
    }

    protected void updateShapes(MouseEvent event) {

        if (this.originalShapes == null) {
            // Only the first drag event captures the snapshot; a commit with no drag finds the map
            // null and just resets.
            this.captureOriginalShapes();
        }

        Point p = this.getApplication().getModel().toLogicalPoint(event.getPoint());
        // logPoint starts at (0,0) and is passed to findConnectionSite, then used as the new
        // position of the dragged end.
        Point logPoint = new Point();

        CanvasView canvas = this.getApplication().getModel();
        ShapeContainer context = canvas.getContext();
        AutoShape original = (AutoShape)this.originalShapes.get(this.hitPart.getShape());

        ShapeProperties shape = ConnectorUtil.findShapeAt(p, canvas);
        int site = ConnectorUtil.findConnectionSite(p, logPoint, shape, canvas);
        ShapeProperties localStartShape = null;
        ShapeProperties localEndShape = null;

        // find the point on the shape (if on shape) this point refers to
        // and convert our view-based point to absolute logical coordinates
        if (this.isStartEndpoint()) {
            beginPoint = logPoint;

            localStartShape = shape; // that is what we get from user
            localEndShape = context.getShapeById(this.connectorData.getShapeB());
      
            // When no shape lies under the mouse, the start is detached by storing shape id 0; the
            // far end keeps shape B from the rule.
            this.connectorData.setShapeA(localStartShape != null ? localStartShape.getShapeId() : 0L);
            this.connectorData.setSiteA(site);

        } else {

            endPoint = logPoint;
            localStartShape = context.getShapeById(this.connectorData.getShapeA());
            localEndShape = shape;

            this.connectorData.setShapeB(localEndShape != null ? localEndShape.getShapeId() : 0L);
            this.connectorData.setSiteB(site);
        }

        // do endpoint calculation
        ConnectorUtil.layoutConnector(original,
                         localStartShape,
                         beginPoint,
                         localEndShape,
                         endPoint,
                         this.connectorData,
                         canvas);
    }

    protected boolean isStartEndpoint() {
        // Hit type 15 marks the start end; any other hit type moves the end point.
        return (this.getHitType() == 15);
    }

    public void commit(MouseEvent event) {

        if (this.path != null) {
            this.erasePreview();
        }

        if (this.originalShapes == null) {
            this.reset();
            return;
        }

        // Set the shape
        ShapeProperties shape = this.getHitPart().getShape();
        ConnectorList rules = this.getApplication().getCanvas().getRules();

        // start recording undoable changes
        ShapeUndoRecorder recorder = this.getApplication().getUndoManager();
        // Changes made between attachListeners and endRecording form one undoable edit.
        recorder.attachListeners();

        ShapeProperties original = (ShapeProperties)this.originalShapes.get(shape);

        // restore the shape's appearance from the original copy
        shape.setShapeType(original.getShapeType());
        shape.setAnchor(original.getAnchor());
        shape.setFlipH(original.isFlipH());
        shape.setFlipV(original.isFlipV());
        shape.setRotation(original.getRotation());
        for (int i = 0; i < ShapeProperties.adjustValues.length; i++)
            shape.setProperty(ShapeProperties.adjustValues[i], 
              original.getProperty(ShapeProperties.adjustValues[i]));

        // Stores the rule with the new shape and site for the dragged end.
        rules.updateRule(this.connectorData);

        // apply the changes and commit them
        recorder.endRecording();
        recorder.commitEdit();

        // queue a shape-modified event
        HandlerEditEvent handlerEvent = new HandlerEditEvent(this, shape, 2);
        this.getApplication().getInputHandler().fireModelChangeEvent(handlerEvent);

        // reset the handler here
        this.reset();
    }

    public void reset() {

        // Called at the end of commit; the tracker is removed from the component and this handler
        // from the tracker before the reference is dropped.
        this.getComponent().removeMouseMotionListener(this.motionListener);
        this.motionListener.removeListener(this);
        this.motionListener = null;

        super.reset();
    }

    /**
     * Used by hover listener when timed out
     */
    public void discardPreviewPath() {

        // Dropping the path means commit has no preview to erase.
        this.path = null;
    }
}
