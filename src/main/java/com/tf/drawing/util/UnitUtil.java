package com.tf.drawing.util;

/**
 * Converts lengths between twips, EMUs (914400 to the inch), inches, centimetres and points.
 */
public final class UnitUtil {
    /** EMU (English metric units) per point */
    public static final double EMU_PER_POINT = 12700.0;

    private UnitUtil() {
    }

    /** @return the length in twips as EMUs */
    public static double fromTwips(int twips) {
        return UnitConverter.scaleLength(twips);
    }

    /** @return the length in EMUs as inches */
    public static double toInch(long emus) {
        // 914400 EMUs make an inch, so 457200 gives 0.5.
        return emus / 914400d;
    }

    /** @return the length given in EMU, in points */
    public static double toPoints(long emu) {
        // 12700 is 914400 / 72, so 25400 EMUs give 2 points.
        return emu / EMU_PER_POINT;
    }

    public static double inchToCm(double inches) {
        return inches * 2.54;
    }

    public static double inchToPoints(double inches) {
        return inches * 72;
    }

    public static double pointsPerCm() {
        // About 28.35 points per centimetre.
        return 72 / 2.54;
    }
}
