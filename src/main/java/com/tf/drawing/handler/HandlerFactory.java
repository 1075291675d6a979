package com.tf.drawing.handler;

import com.tf.drawing.DrawingAware;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ShapeChecks;

/**
 * Shared shape handlers. Provides a method for choosing the {@link ShapeHandler} instance for a
 * shape by its type.
 */
public class HandlerFactory implements DrawingAware {

  /**
   * Default shape handler, used when no other handler applies.
   */
  public final static ShapeHandler defaultHandler = new AdjustmentHandler();

  /**
   * Handler for arcs, shapes of type 19.
   */
  public final static ShapeHandler arcHandler = new ArcAdjustHandler();
  /**
   * Handler for groups.
   */
  public final static ShapeHandler groupHandler = new AdjustPointsHandler();

  /**
   * Finds a proper handler for the supplied shape. Returns the group handler for groups, the
   * handler for type 19, or the default handler otherwise.
   * 
   * @param shape a selected shape for which a handler is needed.
   * @return the appropriate handler for the supplied shape.
   */
  public final static ShapeHandler handlerFor(ShapeProperties shape) {
    // check if this is a group
    int type = shape.getShapeType();
    // Groups are checked before the type code, so a group always gets the group handler, even if
    // its type were 19.
    if (ShapeChecks.isGroup(type)) {
      return groupHandler;
    }
    // otherwise, handle shapes by type
    if (type == 19) {
      return arcHandler;
    }

    // All three handlers are static and shared, so every shape of the same kind uses one instance
    // and its state.
    return defaultHandler;
  }
}
