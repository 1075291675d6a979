package com.tf.drawing.handler;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Drag event listener that also forwards mouse move events.
 * 
 * @see DragAdapter
 */
public class MoveAdapter extends DragAdapter {

  protected MoveAdapter() {
  }

  /**
   * Forwards the drag event to the handler as an update preview event, just as the superclass does.
   * 
   * @param event the event object.
   */
  public void mouseDragged(MouseEvent event) {
    this.forwardEvent(event);
  }

  /**
   * Forwards the move event to the handler as an update preview event. The superclass ignores mouse
   * move events.
   * 
   * @param event the event object.
   */
  public void mouseMoved(MouseEvent event) {
    this.forwardEvent(event);
  }

  /**
   * Forwards the event to the associated {@link ShapeHandler}.
   * 
   * @param event the event object.
   */
  protected void forwardEvent(MouseEvent event) {
    if (handler == null || handler.getApplication() == null)
      return;

    // Convert event to Application's component space.
    MouseEvent localEvent = SwingUtilities.convertMouseEvent((Component) event.getSource(), event,
        handler.getApplication().getComponent());

    handler.updatePreview(localEvent);
  }
}
