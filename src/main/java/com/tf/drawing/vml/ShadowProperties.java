package com.tf.drawing.vml;

/**
 * The shadow child of a VML shape.
 */
public class ShadowProperties implements VmlProperties {
}
