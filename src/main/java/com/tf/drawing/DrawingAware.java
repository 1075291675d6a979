package com.tf.drawing;

/**
 * Marks the classes and constant interfaces of the drawing module.
 */
public interface DrawingAware {
}
