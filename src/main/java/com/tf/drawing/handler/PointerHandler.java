package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.HandleConstants;

import java.awt.event.MouseListener;

/**
 * Mouse handler for the pointer tool.
 * 
 * @see DrawingMouseHandler
 * @see HandlerManager
 */
public class PointerHandler extends DrawingMouseHandler implements MouseListener,
    HandleConstants {

  /**
   * Constructor.
   * @param application the application for the created handler.
   */
  public PointerHandler(DrawingContext application) {
    super(application);
  }
}
