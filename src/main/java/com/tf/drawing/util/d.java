package com.tf.drawing.util;

import java.awt.Color;

/**
 * Colour helper of the drawing module. Its class loader is also the one that
 * ShapeResources and DrawingResources use to find the DrawingResource bundle.
 */
public final class d {

    /** Returns the colour as a drawing colour value: red in the low byte, then green, then blue (0x00BBGGRR). */
    public static int colorToInt(Color color) {
        return (color.getBlue() << 16) | (color.getGreen() << 8) | color.getRed();
    }
}
