/*
 * Forwards every mouse move or drag to the connector draw handler so it can refresh its preview,
 * and also sets the handler's dragged flag when a drag event arrives.
 */
package com.tf.drawing.handler;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class ConnectorMouseListener implements MouseMotionListener {
    
    private final ConnectorDrawHandler owner;
    
    protected ConnectorMouseListener(ConnectorDrawHandler pDrawHandler) {
        owner = pDrawHandler;
    }
    
    public void mouseDragged(MouseEvent e) {
        owner.updatePreview(e);
        owner.dragged = true;
    }
    
    public void mouseMoved(MouseEvent e) {
        owner.updatePreview(e);
    }
}
