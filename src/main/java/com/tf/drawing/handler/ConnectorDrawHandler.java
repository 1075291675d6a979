/*
 * Tracks a connector while the mouse moves over the canvas, re-routing its far end to whatever
 * shape lies under the pointer and drawing an XOR preview of its outline. start stores the
 * connector shape, anchor point, rule and drawing context, and writes the connector's id into the
 * rule. It then ends any editing and registers a ConnectorMouseListener built around this handler
 * on the component. updatePreview erases the last drawn outline, updates the rule's B end, lays
 * the connector out again and draws the new outline. reset erases any outline, removes the
 * listener and clears all state, so start must run again before the next updatePreview.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.HandlerStyles;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.GeneralPath;

public class ConnectorDrawHandler implements HoverListener {

    protected DrawingContext view;
    
    protected AutoShape shape;
    
    /**
     * Endpoint rule for the connector; its B shape and B site are rewritten on every preview
     * update.
     */
    protected Rule connectorInfo = null;
    
    /**
     * Outline last drawn in XOR mode; when non-null it is still on screen and must be drawn once
     * more to erase it before a new one is drawn.
     */
    protected GeneralPath previewPath;
    
    /**
     * Point given to start, passed to layoutConnector on each update as the connector's fixed
     * starting point.
     */
    protected Point anchorPoint;
    
    protected boolean dragged;
    
    /**
     * Created eagerly, and getMotionListener recreates it if it is null, so start and reset add
     * and remove the same instance.
     */
    protected MouseMotionListener motionListener = new ConnectorMouseListener(this);
    
    public void setShape(AutoShape newShape) {
        shape = newShape;
    }
    
    public AutoShape getShape() {
        return shape;
    }
    
    public void setConnectorInfo(Rule newConnector) {
        connectorInfo = newConnector;
    }
    
    public Rule getConnectorInfo() {
        return connectorInfo;
    }
    
    public void setView(DrawingContext newView) {
        view = newView;
    }
    
    public DrawingContext getView() {
        return view;
    }
    
    public void setAnchorPoint(Point newPoint) {
        anchorPoint = newPoint;
    }

    public Point getAnchorPoint() {
        return anchorPoint;
    }
    
    public boolean isDragged() {
        return dragged;
    }
    
    public void start(AutoShape shapeToUpdate, Point atPoint, Rule connectorTemplate, DrawingContext drawview) {
        setShape(shapeToUpdate);
        setAnchorPoint(atPoint);
        setConnectorInfo(connectorTemplate);
        setView(drawview);
        
        // Records the connector shape's id in the rule before any update lays the connector out.
        connectorTemplate.setConnector(shapeToUpdate.getShapeId());
        
        drawview.getCanvas().getShapeList();
        
        ShapeUtil.stopEditing(drawview.getModel());
        
        // From here, motion events on the component reach this handler's listener until reset
        // removes it.
        drawview.getComponent().addMouseMotionListener(getMotionListener());
    }
    
    public void clear() {
        reset();
    }

    /**
     * Needs a non-null view because it removes the listener from the view's component, so it must
     * follow start; afterward the handler holds no state.
     */
    public void reset() {
        // Erased while view is still set, since clearPreview draws through the view's component.
        if (previewPath != null) {
            clearPreview();
        }
        
        view.getComponent().removeMouseMotionListener(getMotionListener());
        
        view = null;
        shape = null;
        connectorInfo = null;
        previewPath = null;
        anchorPoint = null;
        dragged = false;
    }
    
    protected MouseMotionListener getMotionListener() {
        if (motionListener == null) {
            motionListener = new ConnectorMouseListener(this);
        }
        
        return motionListener;
    }
    
    /**
     * XOR drawing the same path twice restores the pixels beneath it, so erasing first leaves only
     * one outline on screen at a time.
     */
    public void updatePreview(MouseEvent e) {
        if (previewPath != null) {
            clearPreview();
        }

        updateConnector(e);
        
        CanvasView view = getView().getModel();
        
        Rectangle b = view.getShapeBounds(shape);
        
        // The outline is built in the shape's bounds and then transformed about the bounds'
        // center; for bounds (100, 100, 200, 50) that center is (200, 125).
        GeneralPath path = shape.getPathBuilder().getOutlinePath(shape, b);
        path.transform(TransformUtil.getTransform(shape, b.getCenterX(), b.getCenterY()));
        
        Graphics2D g = (Graphics2D) getView().getComponent().getGraphics();
        g.setXORMode(Color.WHITE);
        g.setStroke(HandlerStyles.PREVIEW_STROKE);
        g.setColor(Color.BLACK);
        
        BoundsProperties bounds = new BoundsProperties(b);
        // Maps the path from the shape's bounds onto the rectangle for the shape's anchor before
        // drawing.
        path = bounds.transformPath(path, view.getRectFor(shape, shape.getAnchor()));
        g.draw(path);
        g.dispose();
        
        // Remembered so the next update, or reset, can erase it.
        previewPath = path;
    }

    /**
     * Converts the pointer to logical coordinates and looks up shape A from the rule and the shape
     * under the pointer. A hit makes that shape's id and connection site the rule's B end; with no
     * hit, B is set to site -1 and shape id 0.
     */
    private void updateConnector(MouseEvent e) {
        Point p = getView().getModel().toLogicalPoint(e.getPoint());
        // A separate copy of the pointer position is passed alongside p to findConnectionSite and
        // layoutConnector.
        Point unsnappedP = new Point(p);
        
        ShapeProperties shapeA = getView().getCanvas().getShapeById(connectorInfo
            .getShapeA());
        ShapeProperties targetShape;
        
        targetShape = ConnectorUtil.findShapeAt(p, view.getModel());
        
        if (targetShape != null) {
            int site = ConnectorUtil.findConnectionSite(p, unsnappedP, targetShape, getView().getModel());
    
            connectorInfo.setSiteB(site);
            connectorInfo.setShapeB(targetShape.getShapeId());
        }
        else {
            connectorInfo.setSiteB(-1);
            connectorInfo.setShapeB(0L);
        }

        // targetShape may be null here when no shape was under the pointer.
        ConnectorUtil.layoutConnector(shape, shapeA, getAnchorPoint(), targetShape, unsnappedP, connectorInfo, getView()
            .getModel());
    }
    
    /**
     * Redraws previewPath in the same XOR mode and stroke, which restores the pixels under it.
     */
    private void clearPreview() {
        Graphics2D g = (Graphics2D) getView().getComponent().getGraphics();
        g.setXORMode(Color.WHITE);
        g.setStroke(HandlerStyles.PREVIEW_STROKE);
        g.draw(previewPath);
        g.dispose();
        
        previewPath = null;
    }
    
    /**
     * Called through HoverListener, for example by HandlerTaskRunner; forgets the outline without
     * drawing, so the next update does not XOR it again.
     */
    public void discardPreviewPath() {
        previewPath = null;
    }
}
