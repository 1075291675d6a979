/*
 * Drags the handled shapes by the mouse offset from startPoint and hands each move to a
 * ShapeMoveStrategy, which is a ShapeMover created on first use unless one was set. Each move
 * passes the live shape together with its copy stored in originalShapes, and offsets are measured
 * from the drag start rather than accumulated. A hit of type 9 drags adjust points instead. On
 * commit the release position is applied once more, then either the changes are applied or, with
 * Ctrl held, the copies are inserted as new shapes with rebuilt connector rules; reset follows in
 * every case.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.ConnectorList;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.AdjustPointUtil;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Iterator;

public class ShapeMoveHandler extends ShapeHandler {
    protected ShapeMoveStrategy moveStrategy;

    public ShapeMoveHandler() {}

    public ShapeMoveHandler(final ShapeMoveStrategy moveStrategy) {
        setMoveStrategy(moveStrategy);
    }

    /**
     * The strategy is created lazily, so a handler built with the no-argument constructor, or
     * given null, still gets one.
     */
    public ShapeMoveStrategy getMoveStrategy() {
        if (moveStrategy == null) {
            moveStrategy = new ShapeMover();
        }

        return moveStrategy;
    }

    public void setMoveStrategy(final ShapeMoveStrategy moveStrategy) {
        this.moveStrategy = moveStrategy;
    }

    protected void updateShape(final ShapeProperties shape, final MouseEvent e) {
        final Point pt = getApplication().getModel().toLogicalPoint(e.getPoint());
        // Offsets are taken from the drag start in logical coordinates, not from the previous
        // mouse event.
        int dx = pt.x - startPoint.x;
        int dy = pt.y - startPoint.y;

        // Shift keeps only the larger offset. For example, dx 7 and dy -3 becomes a horizontal
        // move; when both have equal size the move is vertical.
        if (e.isShiftDown()) {
            // Force to move in horizontal or vertical direction.
            if (Math.abs(dx) > Math.abs(dy)) {
                dy = 0;
            } else {
                dx = 0;
            }
        }

        // The copy saved at drag start goes to the strategy beside the live shape as a fixed
        // reference for the offset.
        final ShapeProperties copy = (ShapeProperties) originalShapes.get(shape);
        getMoveStrategy().moveShape(getApplication(), shape, copy, dx, dy);
    }

    
    protected void updateConnector(ShapeProperties shape, MouseEvent e) {
        ConnectorList conns = getApplication().getCanvas().getRules();
        Rule rule = conns.getRule(shape.getShapeId());
        
        // A connector is moved whole when Ctrl is held, or when it is selected and neither of its
        // end shapes is being dragged; otherwise the superclass handles it. When Ctrl is up,
        // isMoveEligible reads the rule found by the connector's id, so that rule must exist.
        if (e.isControlDown() || isMoveEligible(shape, rule)) {
            updateShape(shape, e);
        } else {
            super.updateConnector(shape, e);
        }
    }

    protected void updateShapeForward(final ShapeProperties shape, final MouseEvent e) {
        // Only hit type 9 drags adjust points; any other hit falls back to a plain move.
        if (getHitType() != 9) {
            updateShape(shape, e);
            return;
        }

        final ShapeProperties copy = (ShapeProperties) originalShapes.get(shape);

        final Point pt = getApplication().getModel().toLogicalPoint(e.getPoint());
        int dx = pt.x - startPoint.x;
        int dy = pt.y - startPoint.y;

        // Applies the same Shift constraint as updateShape, and also snaps pt back to the start on
        // the dropped axis.
        if (e.isShiftDown()) {
            if (Math.abs(dx) > Math.abs(dy)) {
                pt.y = startPoint.y;
                dy = 0;
            } else {
                pt.x = startPoint.x;
                dx = 0;
            }
        }

        final int adjustType = AdjustPointUtil.getAdjustType((AutoShape) shape);

        final Rectangle boundsBeforeAdjust = getApplication().getModel().getShapeBounds(shape);

        // For shapes other than bent connectors, the adjust points are shifted by the negated
        // offset before the shape moves by the offset; dx 5 shifts them by -5 and then the shape
        // by +5. Bent connectors instead move by whatever offsets moveAdjustPoints returns.
        if (!ShapeChecks.isBentConnector(shape.getShapeType())) {
            AdjustPointsHandler.moveAdjustPoints((AutoShape) shape, (AutoShape) copy, -dx, -dy, adjustType, boundsBeforeAdjust);
            getMoveStrategy().moveShape(getApplication(), shape, copy, dx, dy);
        } else {
            final int[] moved = AdjustPointsHandler.moveAdjustPoints((AutoShape) shape, (AutoShape) copy, dx, dy, adjustType, boundsBeforeAdjust);
            getMoveStrategy().moveShape(getApplication(), shape, copy, moved[0], moved[1]);
        }
    }

    /**
     * @see com.tf.drawing.handler.ShapeHandler#commit(java.awt.event.MouseEvent)
     */
    public void commit(final MouseEvent e) {
        if (previewShape != null) {
            // Erase the XORed marquee.
            erasePreview();
        }

        // Without originalShapes there is nothing to apply, but reset still runs below.
        if (originalShapes != null) {
            // The release point is applied to every shape once more before anything is committed.
            updateShapes(e);
            
            // Ctrl held at release duplicates the shapes instead of moving them.
            if (e.isControlDown()) {
                applyMoveToCopies();
            } else {
                applyChanges();
            }
        }
        reset();
    }
    
    /**
     * The anchor is always copied. Adjust values are copied only when the drag hit an adjust point
     * (type 9) and the shape type has adjust points.
     */
    protected void copyBounds(ShapeProperties change, ShapeProperties copy) {
        change.setAnchor(copy.getAnchor());
        
        if (ShapeChecks.hasAdjustPoints(change.getShapeType())) {
            if (getHitType() == 9) {
                copyAdjustments(change, copy);
            }
        }
    }

    protected void onApplied() {
        // Re-register the rules of connectors that are eligible for moving.
        ConnectorList conns = getApplication().getCanvas().getRules();
        
        // Each dragged connector that is move-eligible gets a fresh Rule with the same id and only
        // its connector set. Its old end shapes and sites are not copied into the updated rule.
        for (Iterator mit = originalShapes.keySet().iterator(); mit.hasNext();) {
            ShapeProperties s = (ShapeProperties) mit.next();
            
            if (ShapeChecks.isConnector(s.getShapeType())) {
                Rule rule = conns.getRule(s.getShapeId());
                if (isMoveEligible(s, rule)) {
                    Rule newRule = new Rule(rule.getId());
                    newRule.setConnector(s.getShapeId());
                    conns.updateRule(newRule);
                }
            }
        }
    }
    
    private boolean isMoveEligible(ShapeProperties connector, Rule rule) {
        // An unselected connector is never eligible, whatever its ends are.
        if (!connector.isSelected()) {
            return false;
        }
        
        ShapeContainer doc = getApplication().getCanvas();
        doc.getRules();
        ShapeProperties shapeA = doc.getShapeById(rule.getShapeA());
        ShapeProperties shapeB = doc.getShapeById(rule.getShapeB());
        
        // Eligible only when neither end shape is among the shapes being dragged.
        return !originalShapes.containsKey(shapeA) && !originalShapes.containsKey(shapeB);
    }
    
    protected void applyMoveToCopies() {
        // The whole duplication runs between beginBatch and the undo manager's endRecording and
        // commitEdit at the end.
        beginBatch();
        
        ShapeContainer doc = getApplication().getCanvas();
        IShapeList shapes = doc.getShapeList();
        ConnectorList conns = doc.getRules();
        ShapeCollection newly = new ShapeCollection();
        
        // First pass: each copy is attached to the document, initialized, and added to the shape
        // list, and the selection moves from the dragged shape to its copy.
        for (Iterator mit = originalShapes.keySet().iterator(); mit.hasNext();) {
            ShapeProperties s = (ShapeProperties) mit.next();
            ShapeProperties copy = (ShapeProperties) originalShapes.get(s);
            copy.setFormatting(doc);
            ShapeUtil.initializeShape(doc, copy);
            
            shapes.add(copy);
            newly.add(copy);
            
            // Select the new shape, deselect the original.
            s.setSelected(false);
            copy.setSelected(true);
        }
        
        // Rules are built in a second pass, so every copy has already gone through
        // ShapeUtil.initializeShape before its id is read below.
        for (Iterator mit = originalShapes.keySet().iterator(); mit.hasNext();) {
            ShapeProperties s = (ShapeProperties) mit.next();
            ShapeProperties copy = (ShapeProperties) originalShapes.get(s);
            
            if (!ShapeChecks.isConnector(s.getShapeType())) {
                continue;
            }
            
            // Create a rule for the copied connector, attached to the copied shapes.
            Rule orule = conns.getRule(s.getShapeId());
            Rule rule = ConnectorUtil.createRule(doc);
            rule.setConnector(copy.getShapeId());          
            
            // An end whose shape was also duplicated is pointed at that copy with the same site;
            // an end whose shape was not duplicated is cleared to id 0 and site -1. For a
            // connector from A to B duplicated together with A alone, the new rule links A's copy
            // and leaves end B empty.
            if (orule.getShapeA() != 0) {
                ShapeProperties oshape = doc.getShapeById(orule.getShapeA());
                ShapeProperties nshape = (ShapeProperties) originalShapes.get(oshape);
                
                if (nshape != null) {
                    rule.setShapeA(nshape.getShapeId());
                    rule.setSiteA(orule.getSiteA());
                } else {
                    rule.setShapeA(0L);
                    rule.setSiteA(-1);
                }
            }
            
            if (orule.getShapeB() != 0) {
                ShapeProperties oshape = doc.getShapeById(orule.getShapeB());
                ShapeProperties nshape = (ShapeProperties) originalShapes.get(oshape);
                if (nshape != null) {
                    rule.setShapeB(nshape.getShapeId());
                    rule.setSiteB(orule.getSiteB());
                } else {
                    rule.setShapeB(0L);
                    rule.setSiteB(-1);
                }
            }
        }
        
        getApplication().getUndoManager().endRecording();
        getApplication().getUndoManager().commitEdit();
        doc.refresh();
        // ACTION_4 carries only the newly inserted copies.
        getApplication().getInputHandler().fireModelChangeEvent(new HandlerEditEvent(this, doc, newly, HandlerEditEvent.ACTION_4));
    }
}
