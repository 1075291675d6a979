package com.tf.drawing.vml.util;

/**
 * A VML length: a number with a CSS unit suffix, converted to twips.
 */
public class Unit {

    /** the unit suffixes, in the order of {@link #TWIPS} */
    public static final String[] SUFFIXES = {"in", "cm", "mm", "pt", "pc", "px"};

    /** twips per unit: 96 pixels to the inch */
    private static final double[] TWIPS = {1440, 1440 / 2.54, 144 / 2.54, 20, 240, 15};

    private final int suffixIndex;
    private final float value;

    public Unit(int suffixIndex, float value) {
        this.suffixIndex = suffixIndex;
        this.value = value;
    }

    /** @return the length in twips */
    public int intValue() {
        return (int) Math.round(value * TWIPS[suffixIndex]);
    }
}
