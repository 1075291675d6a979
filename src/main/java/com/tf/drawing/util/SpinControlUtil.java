package com.tf.drawing.util;

import com.tf.common.control.TFSpinControl;
import com.tf.drawing.UnitConstants;

import java.util.ResourceBundle;

import javax.swing.SpinnerNumberModel;

/**
 * Sets up the spin controls of the dialogs: their value range and the unit shown after the number.
 */
public final class SpinControlUtil implements UnitConstants {
    private SpinControlUtil() {
    }

    /**
     * Shows the unit after the number.
     * @param unit a unit code of UnitConstants
     * @param integral whether the value is a whole number (its model then steps by whole numbers)
     */
    public static void setUnitType(TFSpinControl spin, int unit, boolean integral) {
        setUnit(spin, unit);
    }

    public static void setModel(TFSpinControl spin, SpinnerNumberModel model) {
        spin.setModel(model);
    }

    /** Shows the name of the unit (read from the dialogs' bundle) after the number. */
    public static void setUnit(TFSpinControl spin, int unit) {
        String key;
        switch (unit) {
            case UNIT_CM: key = "IDS_DLG_FORMAT_UNIT_CM"; break;
            case UNIT_INCH: key = "IDS_DLG_FORMAT_UNIT_INCH"; break;
            case UNIT_POINT: key = "IDS_DLG_FORMAT_UNIT_POINT"; break;
            case UNIT_DEGREE: key = "IDS_DLG_FORMAT_UNIT_DEGREE"; break;
            case UNIT_PERCENT: key = "IDS_DLG_FORMAT_UNIT_PERCENT"; break;
            default: spin.setUnit(""); return;
        }
        spin.setUnit(ResourceBundle.getBundle("com.tf.drawing.resources.DrawingDlgResource").getString(key));
    }
}
