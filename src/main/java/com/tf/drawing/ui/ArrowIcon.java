/*
 * Paints a small black downward-pointing triangle as a fixed 10×10 Swing icon, computing the lines
 * on each paint call instead of using an image.
 */
package com.tf.drawing.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An adapter class that draws an arrow on-the-fly.
 */
class ArrowIcon implements Icon {

    private static final int ICON_SIZE = 10;

    private ArrowIcon() {
    }

    public int getIconHeight() {
        return ICON_SIZE;
    }

    public int getIconWidth() {
        return ICON_SIZE;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.BLACK);

        int xp = ICON_SIZE / 2;
        int yp = ICON_SIZE / 3;
        int len = yp;
        // With ICON_SIZE 10, xp is 5 and yp and len are 3, so i runs 2, 1, 0. That draws rows y+4
        // (x+3 to x+7), y+5 (x+4 to x+6) and y+6 (the single point x+5).
        for (int i = len; --i >= 0;) {
            g.drawLine(x + xp - i, y + yp - i + len, x + xp + i, y + yp - i + len);
        }
    }

    ArrowIcon(ArrowIconMarker marker) {
        this();
    }
}
