package com.tf.drawing.util;

/**
 * Converts lengths to and from the twips (1/1440 inch) that the drawing's logical coordinates use.
 */
public final class UnitConverter {
    private UnitConverter() {
    }

    public static double fromInches(double inches) {
        return inches * 1440;
    }

    /** @return the length in twips as EMUs (914400 to the inch) */
    public static double scaleLength(double twips) {
        return twips * 635;
    }

    /** @return the line weight in points as twips */
    public static double scaleLineWidth(float points) {
        return points * 20;
    }
}
