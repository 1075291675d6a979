package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.HitInfo;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Interface implemented by all drawing handlers.
 */
public interface Handler {
  /**
   * Returns the application installed on the handler.
   * 
   * @return the application instance.
   */
  public DrawingContext getApplication();

  /**
   * Sets the application the handler works with.
   * 
   * @param app the application instance this tracker will work with.
   */
  public void setApplication(DrawingContext app);

  /**
   * Starts handling from a hit test result.
   * 
   * @param info hit test result info, with MouseEvent and a view tree.
   */
  public void start(HitInfo info);

  /**
   * Draws the preview of the edited shapes.
   * 
   * @param g the graphics context used for painting.
   */
  public void paintPreview(Graphics2D g);

  /**
   * Applies the changes made by the handler.
   * 
   * @param e the mouse event.
   */
  public void commit(MouseEvent e);

  /**
   * Clears all handler variables.
   */
  public void reset();
}
