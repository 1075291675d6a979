/*
 * Places a StyleComboBox's display component on the left and a square arrow button against the
 * right edge, reading both from the combo box's display and arrowButton fields rather than from
 * added components. Size queries add the parent's insets to the display's preferred size and the
 * button's preferred width.
 */
package com.tf.drawing.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * This class represents layout manager for style combo box.
 */
public class StyleComboBoxLayout implements LayoutManager {
    
    private final StyleComboBox comboBox;
    /**
     * Creates layout for the specified combo box.
     */
    public StyleComboBoxLayout(StyleComboBox input) {
        comboBox = input;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return minimumLayoutSize(parent);
    }

    public Dimension minimumLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        Dimension displaySize = comboBox.display.getPreferredSize();
        int width = insets.left + insets.right + displaySize.width
                + comboBox.arrowButton.getPreferredSize().width;
        int height = insets.top + insets.bottom + displaySize.height;
        return new Dimension(width, height);
    }

    public void layoutContainer(Container parent) {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();

        Insets insets = comboBox.getInsets();
        // For example, a height of 24 with top and bottom insets of 2 gives a 20 by 20 button,
        // placed at the width minus the right inset minus 20.
        int buttonSize = height - (insets.top + insets.bottom);
        
        if( comboBox.arrowButton != null ) {
            comboBox.arrowButton.setBounds(width - (insets.right + buttonSize),
                    insets.top, buttonSize, buttonSize);
        }
        
        if( comboBox.display != null ) {
            // The display takes the width left after the insets and the button's current width, so
            // the button's bounds must be set before this line runs.
            comboBox.display.setBounds(insets.left, insets.top, width -
                    (insets.left + insets.right + comboBox.arrowButton.getWidth()),
                    buttonSize);
        }
    }
}
