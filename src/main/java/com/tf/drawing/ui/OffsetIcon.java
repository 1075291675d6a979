/*
 * Wraps a Swing icon so it paints shifted by a fixed offset, while still reporting the wrapped
 * icon's own size, so layout is unchanged and only the drawing moves.
 */
package com.tf.drawing.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class OffsetIcon implements Icon {
   private final Icon icon;
   private final int offsetX;
   private final int offsetY;

   OffsetIcon(Icon icon, int offsetX, int offsetY) {
      this.icon = icon;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }

   /**
    * Size ignores the offsets, so a shifted drawing can spill past the reported bounds.
    */
   public int getIconWidth() {
      return this.icon.getIconWidth();
   }

   public int getIconHeight() {
      return this.icon.getIconHeight();
   }

   /**
    * For example, offsets (2, -1) at position (10, 5) paint the wrapped icon at (12, 4).
    */
   public void paintIcon(Component c, Graphics g, int x, int y) {
      this.icon.paintIcon(c, g, x + this.offsetX, y + this.offsetY);
   }
}
