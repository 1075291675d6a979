package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeProperties;

/**
 * Listener for shape moves.
 */
public interface ShapeMoveListener {
  /**
   * Invoked when shapes have been moved.
   * 
   * @param client the drawing application.
   * @param old the shape in its original state.
   * @param moved the moved shape.
   * @param t0 the first value passed with the move.
   * @param t1 the second value passed with the move.
   */
  public void onShapeMove(DrawingContext client, ShapeProperties old, ShapeProperties moved, int t0, int t1);
}
