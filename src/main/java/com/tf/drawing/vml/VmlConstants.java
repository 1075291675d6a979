package com.tf.drawing.vml;

/**
 * Constants shared by the VML readers.
 */
public interface VmlConstants {
}
