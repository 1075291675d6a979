// Stand-in for com.tf.common.control.TFCheckBox of the maker's shared library: a tri-state check box,
// state 0 off, 1 on, 2 mixed (drawn as a square in the box). A user click leaves the mixed state.
package com.tf.common.control;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

public class TFCheckBox extends JCheckBox {
    private boolean mixed;

    public TFCheckBox(String text) {
        super(text);
        setIcon(new Icon() {
            public int getIconWidth() {
                return UIManager.getIcon("CheckBox.icon").getIconWidth();
            }

            public int getIconHeight() {
                return UIManager.getIcon("CheckBox.icon").getIconHeight();
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
                UIManager.getIcon("CheckBox.icon").paintIcon(c, g, x, y);
                if (mixed) {
                    int w = getIconWidth(), h = getIconHeight();
                    g.setColor(c.isEnabled() ? c.getForeground() : UIManager.getColor("CheckBox.disabledText"));
                    g.fillRect(x + w / 4 + 1, y + h / 4 + 1, w / 2 - 1, h / 2 - 1);
                }
            }
        });
    }

    public void setState(int state) {
        mixed = state == 2;
        setSelected(state == 1);
        repaint();
    }

    public int getState() {
        return mixed ? 2 : isSelected() ? 1 : 0;
    }

    protected void fireActionPerformed(ActionEvent e) {
        mixed = false;
        super.fireActionPerformed(e);
    }
}
