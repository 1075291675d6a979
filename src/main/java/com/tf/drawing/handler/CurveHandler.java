/*
 * Builds a Bezier curve from released points. Each release adds a point to a BezierPath, and mouse
 * moves preview the curves through those points and the pointer in XOR mode. A double click, or a
 * release near the start once more than two points exist, turns the builder into the path that
 * PathCreateHandler installs. curves holds the last preview drawn, and hasPendingEnd marks that
 * only its last segment still needs erasing.
 */
package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.CubicCurve2D;

import javax.swing.JComponent;

public class CurveHandler extends PathCreateHandler {
    
    private BezierPath curveBuilder;
    private CubicCurve2D[] curves;
    private boolean hasPendingEnd;
    
    public CurveHandler(DrawingContext view) {
        super(view);
    }

    /**
     * Builder and preview state are reset each time the handler is attached to a component.
     */
    protected void registerComponent(JComponent component) {
        super.registerComponent(component);
        curveBuilder = new BezierPath();
        curves = null;
        hasPendingEnd = false;
    }
    
    public void mousePressed(MouseEvent e) {
        if (e.getClickCount() == 2) {
            install();
        }
    }
    
    public void mouseMoved(MouseEvent e) {
        if (hasStart()) {
            Graphics2D g = (Graphics2D) ((Component) e.getSource()).getGraphics();
            drawPreview(g);
            
            Point endPoint = toModelPoint(e.getPoint());
            
            // With more than two points the preview snaps to the start, showing the closing
            // segment.
            if (isNearStart(endPoint) && curveBuilder.size() > 2) {
                endPoint = startPoint;
            }

            // toCurves may return null; then nothing is drawn and the previous curves are kept.
            CubicCurve2D[] curve = curveBuilder.toCurves(endPoint);
            
            if (curve != null) {
                for (int i = 0; i < curve.length; i++) {
                    drawShapeOutline(g, curve[i]);
                }
                
                curves = curve;
            }
            
            // Every segment just drawn is on screen, so the next erase must redraw all of them.
            hasPendingEnd = false;
            g.dispose();
        }
    }
    
    public void mouseDragged(MouseEvent e) {
        // use the same handling on drag and move
        mouseMoved(e);
    }
    
    public void mouseReleased(MouseEvent e) {
        Point endPoint = toModelPoint(e.getPoint());
        
        if (hasStart()) {
            // Ending near the start with more than two points closes the curve and installs it
            // instead of adding the point.
            if (isNearStart(endPoint) && curveBuilder.size() > 2) {
                closed = true;
                curveBuilder.close();

                install();
                return;
            }
        }
        else {
            // The first release only sets the start; it is still added below as the first point.
            startPoint = endPoint;
        }

        curveBuilder.addPoint(endPoint);

        hasPendingEnd = true;
    }
    
    /**
     * XOR redraw of the remembered curves, which erases them; after a release only the last
     * segment is redrawn.
     */
    public void drawPreview(Graphics2D g) {
        if (curves != null) {
            g.setXORMode(Color.WHITE);
            
            if (hasPendingEnd) {
                drawShapeOutline(g, curves[curves.length - 1]);
            }
            else {
                for (int i = 0; i < curves.length; i++) {
                    drawShapeOutline(g, curves[i]);
                }
            }
        }
    }
    
    public void install() {
        // Converts the collected points into the GeneralPath that the base install closes and
        // commits.
        path = curveBuilder.toPath();
        super.install();
    }
}
