// Stand-in for com.tf.common.control.laf.TFTheme of the maker's shared library: the suite's Metal theme and
// static access to the current Metal theme colours by index:
// 0 white, 1 control (panel background), 2 control shadow, 3 control dark shadow,
// 4 primary control, 5 primary control shadow, 6 primary control dark shadow.
package com.tf.common.control.laf;

import java.awt.Color;

import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class TFTheme extends DefaultMetalTheme {
    public String getName() {
        return "TF";
    }

    public static Color getColor(int index) {
        switch (index) {
            case 0: return MetalLookAndFeel.getWhite();
            case 1: return MetalLookAndFeel.getControl();
            case 2: return MetalLookAndFeel.getControlShadow();
            case 3: return MetalLookAndFeel.getControlDarkShadow();
            case 4: return MetalLookAndFeel.getPrimaryControl();
            case 5: return MetalLookAndFeel.getPrimaryControlShadow();
            case 6: return MetalLookAndFeel.getPrimaryControlDarkShadow();
            default: throw new IllegalArgumentException("theme colour " + index);
        }
    }

    public static Color getOuterBorderColor() {
        return getColor(6);
    }

    public static Color getInnerBorderColor() {
        return getColor(5);
    }
}
