package com.tf.drawing.handler;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Mouse motion listener that forwards drag events to the current shape handler.
 */
public class DragAdapter extends MouseMotionAdapter {
  /** Active handler, forwards mouseDrag events. */
  protected ShapeHandler handler;

  public void setHandler(ShapeHandler newHandler) {
    this.handler = newHandler;
  }

  /**
   * Forwards a drag event to the associated {@link ShapeHandler}.
   * 
   * @param event the event object.
   */
  public void mouseDragged(MouseEvent event) {
    if (handler == null || handler.getApplication() == null)
      return;

    // Convert event to Application's component space.
    MouseEvent localEvent = SwingUtilities.convertMouseEvent((Component) event.getSource(), event,
        handler.getApplication().getComponent());

    handler.updatePreview(localEvent);
  }
}
