package com.tf.drawing;

/**
 * A control of the drawing tool bars that holds a value (e.g. a drop-down button).
 */
public interface DrawingControl {
}
