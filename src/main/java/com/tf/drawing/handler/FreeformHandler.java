/*
 * Draws a freehand path with the pencil cursor. A press starts a subpath, and each drag appends a
 * line segment while the whole path is XOR-erased and redrawn. A release installs the shape,
 * marking it closed when it ends near the start. If it ends near the start with fewer than two
 * path segments, the handler detaches and passes itself to the input handler's activateHandler
 * instead.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.PathIterator;

import javax.swing.JComponent;

public class FreeformHandler extends PathCreateHandler {
    
    public FreeformHandler(DrawingContext view) {
        super(view);
    }
    
    protected void registerComponent(JComponent component) {
        super.registerComponent(component);
        component.setCursor(PathCreateHandler.pencilCursor);
    }
    
    public void mousePressed(MouseEvent e) {
        startPoint = toModelPoint(e.getPoint());
        path.moveTo(startPoint.x, startPoint.y);
    }
    
    public void mouseMoved(MouseEvent e) {
        
    }
    
    /**
     * Drawing the old path again in XOR mode erases it before the new segment is added and the
     * longer path is drawn.
     */
    public void mouseDragged(MouseEvent e) {
        Graphics2D g = (Graphics2D) ((Component) e.getSource()).getGraphics();
        g.setXORMode(Color.WHITE);
        drawShapeOutline(g, path);
        
        Point p = toModelPoint(e.getPoint());
        path.lineTo(p.x, p.y);
        
        drawShapeOutline(g, path);
        g.dispose();
    }
    
    public void mouseReleased(MouseEvent e) {  
        Point p = toModelPoint(e.getPoint());
        
        if (isNearStart(p)) {
            if (path == null) {
                abandon();
                return;
            }
            
            // Counts path segments. The press's moveTo counts as one, so a press and release near
            // the start with no drag gives n = 1 and the shape is abandoned.
            PathIterator iter = path.getPathIterator(null);
            
            int n = 0;
            
            while(!iter.isDone()) {
                iter.next();
                n++;
            }
            
            if (n < 2) {
                abandon();
                return;
            }
            
            closed = true;
        }   
        
        install();
    }
    
    private void abandon() {
        detach(getCanvas().getComponent());
        getCanvas().getInputHandler().activateHandler(this);
    }
}
