package com.tf.drawing.ui;

import com.tf.common.control.BaseLabel;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * This customized JLabel class which has icon at right side.
 */
public class IconSpacedLabel extends BaseLabel {
	
	/** An arrow icon */
	private Icon icon;
	
	/**
	 * Create a label with the given text.
	 * @param text
	 */
	public IconSpacedLabel(String text) {
		super(text);
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		d.width += getIconWidth();
		return d;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int x = getWidth() - getInsets().right - getIconWidth();
		int y = (getHeight() - getIconHeight()) >> 1;
		
		if(icon != null) {
			// draw an icon
			icon.paintIcon(this, g, x, y);
		}
	}
	
	/**
	 * Lookup the icon width of this label
	 */
	private int getIconWidth() {
		return (icon == null) ? 0 : icon.getIconWidth();
	}
	
	/**
	 * Lookup the icon height of this label
	 */
	private int getIconHeight() {
		return (icon == null) ? 0 : icon.getIconHeight();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JLabel#updateUI()
	 */
	public void updateUI() {
		super.updateUI();
		
		// customize a look and feel
		icon = new ArrowIcon(null);
	}
}
