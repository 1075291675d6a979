package com.tf.drawing.vml;

/**
 * The imagedata child of a VML shape (the picture it shows).
 */
public class ImageProperties implements VmlProperties {
}
