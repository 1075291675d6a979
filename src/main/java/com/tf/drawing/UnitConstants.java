package com.tf.drawing;

/**
 * Codes of the units of measure in which the dialogs show lengths, angles and ratios.
 */
public interface UnitConstants {
    int UNIT_CM = 2;
    int UNIT_INCH = 5;
    int UNIT_POINT = 11;
    int UNIT_DEGREE = 13;
    int UNIT_PERCENT = 20;
}
