/*
 * Supplies a fixed 10-by-10 pixel icon that paints a small black downward arrow head.
 */
package com.tf.drawing.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon to paint arrow heads.
 */
class ArrowHeadIcon implements Icon {
    
    private static final int ICON_SIZE = 10;
    
    ArrowHeadIcon() {
    }
    
    public int getIconHeight() {
        return ICON_SIZE;
    }
    
    public int getIconWidth() {
        return ICON_SIZE;
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Small triangle pointing down, widest row first
        g.setColor(Color.BLACK);
        final int topX = 5;
        final int topY = 3;
        int count = 3;
        // The pre-decrement runs the body for count 2, 1 and 0, giving rows at y+4, y+5 and y+6
        // that span x+3..x+7, x+4..x+6 and the single pixel x+5.
        while (--count >= 0) {
            g.drawLine(x+topX-count, y+topY-count+3, x+topX+count, y+topY-count+3);
        }
    }
}
