package com.tf.drawing.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Mouse, popup menu, key and focus listener of a StyleComboBox.
 */
class ComboBoxListener extends MouseAdapter implements PopupMenuListener, KeyListener, FocusListener {
    private final StyleComboBox comboBox;

    // a flag indicating that the mouse has been exited from the combo-box.
    private boolean exited;

    ComboBoxListener(StyleComboBox comboBox) {
        this.comboBox = comboBox;
    }

    public void mousePressed(MouseEvent e) {
        if (comboBox.isEnabled()) {
            if (SwingUtilities.isLeftMouseButton(e)) {
                comboBox.togglePopup();
            }
        }
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        // dynamically update rollover state of the arrow button.
        if (comboBox.arrowButton.isRolloverEnabled()) {
            comboBox.arrowButton.getModel().setRollover(true);
        }
        exited = false;
    }

    public void mouseExited(MouseEvent e) {
        // dynamically update rollover state of the arrow button.
        if (!StyleComboBox.getPopupFlag(comboBox)) {
            comboBox.arrowButton.getModel().setRollover(false);
        }
        exited = true;
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        if (exited) {
            StyleComboBox.setPopupFlag(comboBox, false);
        }

        // dynamically update rollover state of the arrow button.
        if (comboBox.arrowButton.isRolloverEnabled()) {
            // negate the flag value.
            comboBox.arrowButton.getModel().setRollover(!exited);
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_UP:
                comboBox.setPopupVisible(true);
                break;
            default:
        } // switch

    } // keyPressed()

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    // ---------------------------------------------------------------------
    // repaints the focused / unfocused state of this object.
    // ---------------------------------------------------------------------
    public void focusGained(FocusEvent e) {
        comboBox.repaint();
    }

    public void focusLost(FocusEvent e) {
        comboBox.repaint();
    }
}
