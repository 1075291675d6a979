/*
 * Non-opaque overlay panel whose hit area and drawing origin follow the handler's canvas
 * component, so it can lie over the canvas but respond only above it.
 */
package com.tf.drawing.handler;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Transparent panel whose coordinates are mapped onto the canvas component.
 */
public class HandlerOverlayPanel extends JPanel
{
    private final ShapeCreateHandler handler;
    
    public HandlerOverlayPanel(ShapeCreateHandler handler)
    {
        this.handler = handler;
        setOpaque(false);
    }
    
    public boolean contains(int x, int y) {
        Component canvas = handler.getCanvas().getComponent();
        // A point counts as inside only where, converted to canvas coordinates, it falls within
        // the canvas.
        Point p = SwingUtilities.convertPoint(this, x, y, canvas);
        return canvas.contains(p.x, p.y);
    }
    
    public Graphics getGraphics() {
        Graphics g = super.getGraphics();
        JComponent canvas = handler.getCanvas().getComponent();
        Rectangle r = SwingUtilities.convertRectangle(canvas, canvas.getBounds(), this);
        // Moving the origin lets callers paint in canvas coordinates.
        g.translate(r.x, r.y);
        return g;
    }
}
