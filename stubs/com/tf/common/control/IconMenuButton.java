// Stand-in for com.tf.common.control.IconMenuButton of the maker's shared library: an icon-only menu item for
// grid menus; paints just its icon, centred, on the (armed) background.
package com.tf.common.control;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public class IconMenuButton extends JMenuItem {
    protected void paintComponent(Graphics g) {
        g.setColor(isArmed() ? UIManager.getColor("MenuItem.selectionBackground") : getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        Icon icon = isEnabled() ? getIcon() : getDisabledIcon();
        if (icon != null) {
            icon.paintIcon(this, g, (getWidth() - icon.getIconWidth()) / 2, (getHeight() - icon.getIconHeight()) / 2);
        }
    }
}
