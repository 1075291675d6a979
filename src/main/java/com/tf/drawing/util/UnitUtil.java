package com.tf.drawing.util;

/**
 * Converts lengths between twips, EMUs (914400 to the inch), inches, centimetres and points.
 */
public final class UnitUtil {
    private UnitUtil() {
    }

    /** @return the length in twips as EMUs */
    public static double fromTwips(int twips) {
        return UnitConverter.scaleLength(twips);
    }

    /** @return the length in EMUs as inches */
    public static double toInch(long emus) {
        return emus / 914400d;
    }

    public static double inchToCm(double inches) {
        return inches * 2.54;
    }

    public static double inchToPoints(double inches) {
        return inches * 72;
    }

    public static double pointsPerCm() {
        return 72 / 2.54;
    }
}
