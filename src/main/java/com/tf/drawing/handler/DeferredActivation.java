/*
 * Runnable that, when run, attaches a mouse handler to a component and then marks it as the
 * manager's active handler.
 */
package com.tf.drawing.handler;

import javax.swing.JComponent;

class DeferredActivation implements Runnable {
  private final DrawingMouseHandler handler;
  private final JComponent component;
  private final HandlerManager manager;
  DeferredActivation(HandlerManager manager, DrawingMouseHandler drawingMouseHandler, JComponent jComponent) {
    this.manager = manager;
    handler = drawingMouseHandler;
    component = jComponent;
  }

  /** {@inheritDoc} */
  public void run() {
    this.handler.attach(this.component);
    // Set only after attach returns, so activeHandler names a handler already attached to the
    // component.
    this.manager.activeHandler = this.handler;
  }
}
