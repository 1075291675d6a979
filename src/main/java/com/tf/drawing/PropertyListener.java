package com.tf.drawing;

import java.util.EventListener;

/**
 * Listens to the property changes of a shape (see {@link ListenerManager}).
 */
public interface PropertyListener extends EventListener {
    public void propertyChanged(DrawingModelEvent event);
}
