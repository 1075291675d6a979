package com.tf.drawing.util;

/**
 * Conversions of the integer lengths stored in the shape records.
 */
public class FixedPointUtil {

    /** EMU (English metric units) per point */
    public static final double EMU_PER_POINT = 12700.0;

    /** @return the length given in EMU, in points */
    public static double toDouble(long emu) {
        return emu / EMU_PER_POINT;
    }
}
