/*
 * Moves a window while the user drags with the left mouse button. mousePressed records the press
 * point in event coordinates. mouseDragged then turns the pointer's offset from that point into a
 * new window location, measured from the owner dialog's current position.
 */
package com.tf.drawing.ui;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

class WindowDragListener extends MouseAdapter implements MouseMotionListener {
    
    private Window window;
    
    private final TitledPanelDialog owner;
    
    // keep mouse position at the first pressed.
    private Point dragStart;
    
    /** Class constructor. */
    public WindowDragListener(TitledPanelDialog owner, Window window) {
        this.owner = owner;
        this.window = window;
    }
    
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            dragStart = e.getPoint();
        }
    }
    
    // ---------------------------------------------------------------------
    // managing the position of this window
    // ---------------------------------------------------------------------
    public void mouseDragged(MouseEvent e) {
        // Drags are ignored when there is no window, when no left-button press has been recorded
        // yet, or when the left button is not held.
        if ((window == null) || (dragStart == null) ||
                !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        
        Point dragEnd = e.getPoint();
        int  deltaX  = (dragEnd.x - dragStart.x);
        int  deltaY  = (dragEnd.y - dragStart.y);
        
        // The result is based on the owner's location, not the moved window's own position. A
        // 15-pixel drag to the right therefore puts the window 15 pixels right of the owner's
        // origin.
        window.setLocation(owner.getLocation().x + deltaX, owner.getLocation().y + deltaY);
    }
    
    public void mouseMoved(MouseEvent e) {
    }
}
