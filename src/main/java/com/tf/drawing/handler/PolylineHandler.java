/*
 * Builds a polyline from presses. The first press starts the path and later presses add vertices;
 * a press near the start closes and installs it, and a double click installs it open. Moving the
 * mouse shows an XOR rubber-band segment from the last vertex, snapped to the start when it is
 * near. Dragging adds points freehand under the pencil cursor.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

public class PolylineHandler extends PathCreateHandler {

    /**
     * Set after the first drag segment, so later drags know there is a path outline on screen to
     * erase.
     */
    boolean hasSegments = false;

    public PolylineHandler(DrawingContext drawview) {
        super(drawview);
    }
    
    public void mousePressed(MouseEvent e) {
        // A double click arrives after its first press has already added a vertex.
        if (e.getClickCount() == 2) {
            install();
            return;
        }
        
        Point newPoint = toModelPoint(e.getPoint());
        
            
        if (hasStart()) {
            
            if (isNearStart(newPoint)) {
                closed = true;
                install();
            }
            else {
                path.lineTo(newPoint.x, newPoint.y);
                // Clearing preview leaves the last rubber-band line on screen rather than erasing
                // it on the next move.
                preview = null;
            }
        }
        else {
            startPoint = newPoint;
            path.moveTo(newPoint.x, newPoint.y);
        }
    }
    
    public void mouseMoved(MouseEvent e) {
        setCursorIfChanged(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        
        if (hasStart()) {
            Graphics2D g = (Graphics2D) ((Component) e.getSource()).getGraphics();
            
            // Erases the previous rubber-band line before the new one is drawn.
            drawPreview(g);
            
            Point targetPoint = toModelPoint(e.getPoint());
            
            if (isNearStart(targetPoint)) {
                targetPoint = startPoint;
            }
            
            Line2D line = new Line2D.Float(path.getCurrentPoint(), targetPoint);
            drawShapeOutline(g, line);
            g.dispose();
            
            preview = line;
        }
    }
    
    public void mouseDragged(MouseEvent e) {
        setCursorIfChanged(pencilCursor);
        
        Graphics2D g = (Graphics2D) ((Component) e.getSource()).getGraphics();
        Point targetPoint = toModelPoint(e.getPoint());
        
        g.setXORMode(Color.WHITE);
       
        // XOR-erases the previous path outline; skipped on the first drag segment because nothing
        // has been drawn yet.
        if (hasSegments) {
            drawShapeOutline(g, path);
        }
        
        path.lineTo(targetPoint.x, targetPoint.y);
        drawShapeOutline(g, path);
        g.dispose();
        
        hasSegments = true;
    }

    private void setCursorIfChanged(Cursor newCursor) {
        Cursor oldCursor = getCanvas().getComponent().getCursor(); 
        // Avoids setting the component cursor on every motion event when it already matches.
        if (oldCursor.equals(newCursor)) {
            return;
        }
        getCanvas().getComponent().setCursor(newCursor);
    }
    
    private void drawPreview(Graphics2D g) {
        g.setXORMode(Color.WHITE);
        if (preview != null) {
            drawShapeOutline(g, preview);
        }
    }
}
