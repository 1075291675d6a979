/*
 * Paints a black downward-pointing triangle, 8 by 3 pixels, placed relative to the host
 * component's vertical middle.
 */
package com.tf.drawing.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small black triangle pointing downwards.
 */
class DownArrowIcon implements Icon {
	private final static int ICON_WIDTH = 8;
	private final static int ICON_HEIGHT = 3;
	public DownArrowIcon() {
	}
	public int getIconHeight() {
		return ICON_HEIGHT;
	}
	public int getIconWidth() {
		return ICON_WIDTH;
	}
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(Color.BLACK);
		int xx = (getIconWidth() - 3 * 2) / 2;
		// Vertical placement uses half the component's height rather than the icon height.
		int yy = (c.getHeight() / 2);
		// With xx = 1, i takes 2, 1, 0, drawing rows 5, 3 and 1 pixels wide, each one lower, so
		// the tip points down.
		for(int i = ICON_HEIGHT; --i >= 0;){
			g.drawLine(x + xx - i, y + yy - i -2, x + xx + i, y + yy - i -2);
		}
	}
}
