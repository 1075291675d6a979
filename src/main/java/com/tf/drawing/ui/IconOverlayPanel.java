/*
 * Popup panel that loads an icon into its owner's rolloverIcon and paints it over the panel's
 * background, border and children. Disabled children are painted again afterwards, so they appear
 * above the icon.
 */
package com.tf.drawing.ui;

import com.tf.common.control.BasePopupMenu;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Icon overlay panel
 */
class IconOverlayPanel extends BasePopupMenu {
	private final DropDownButton owner;
	/**
	 * Create the panel and load the icon painted over it.
	 */
	IconOverlayPanel(DropDownButton owner) {
		this.owner = owner;
		// The icon lookup is keyed by the owner's actionCommand, and paintComponent depends on
		// this field being set here.
		owner.rolloverIcon = com.tf.common.swing.IconLoader.getIcon(owner.actionCommand, this.getClass());
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	public void paintComponent(Graphics g) {
		owner.rolloverIcon.paintIcon(this, g, 0, 0);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paint(java.awt.Graphics)
	 */
	public void paint(Graphics g) {
		// Painting the icon after the children makes it overlay them.
		super.paintComponent(g);
		super.paintBorder(g);
		paintChildren(g);
		paintComponent(g);
		paintDisabledChildren(g);
	}
	
	void paintDisabledChildren(Graphics g) {
		Component[] children = getComponents();
		for(int i=0; i<children.length; i++) {
			if(!children[i].isEnabled()) {
				Point p = children[i].getLocation();
				// Shifts the origin to the child's location and restores it, so later painting
				// keeps panel coordinates.
				g.translate(p.x, p.y);
				children[i].paint(g);
				g.translate(-p.x, -p.y);
			}
		}
	}
}
