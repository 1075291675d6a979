// Stand-in for com.tf.common.control.TFUIManager of the maker's shared library: installs the look and feel
// (the system one if PlatformUtil.useSystemLook(), else Metal with TFTheme) and answers look questions.
package com.tf.common.control;

import com.tf.common.control.laf.TFTheme;
import com.tf.common.util.PlatformUtil;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class TFUIManager {
    private TFUIManager() {
    }

    public static void initialize() {
        try {
            if (PlatformUtil.useSystemLook()) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                MetalLookAndFeel.setCurrentTheme(new TFTheme());
                UIManager.setLookAndFeel(new MetalLookAndFeel());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot set the look and feel", e);
        }
    }

    public static boolean isThemeInstalled() {
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel && MetalLookAndFeel.getCurrentTheme() instanceof TFTheme;
    }

    public static boolean usesComboBoxBorder() {
        return UIManager.getBorder("ComboBox.border") != null;
    }

    public static JButton createArrowButton() {
        return new BasicArrowButton(SwingConstants.SOUTH);
    }
}
