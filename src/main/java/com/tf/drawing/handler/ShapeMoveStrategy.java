package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeProperties;

/**
 * Strategy that moves a shape's copy.
 */
public interface ShapeMoveStrategy {
  /**
   * Moves the copy of a shape by the given offset.
   * 
   * @param client the drawing application.
   * @param old the shape in its original state.
   * @param moved the moved shape.
   * @param dx the horizontal offset of the move.
   * @param dy the vertical offset of the move.
   */
  public void moveShape(DrawingContext client, ShapeProperties old, ShapeProperties moved, int dx, int dy);
}
