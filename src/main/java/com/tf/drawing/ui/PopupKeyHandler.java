/*
 * Key listener for a style selector popup. Enter sends an action event for whichever button holds
 * keyboard focus and then hides the popup; Escape only hides it. Buttons with no action command
 * notify their own listeners, and all others notify the popup's item and button listeners instead.
 */
package com.tf.drawing.ui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

/**
 * <p>
 * Handles the Enter and Escape keys for a style selector popup.
 * </p>
 */
class PopupKeyHandler extends KeyAdapter {

    private final StyleSelector popupMenu;

    /**
     * Private, so instances come from the package constructor taking the marker argument, which
     * only delegates here.
     */
    private PopupKeyHandler(StyleSelector owner) {
        this.popupMenu = owner;
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                // relays an action event for the focused button.
                Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

                // If the focus owner is not a button, no event is sent, but the popup is still
                // hidden below.
                if (comp instanceof AbstractButton) {
                    String text = ((AbstractButton) comp).getActionCommand();
                    // The new event keeps the key event's time and modifiers, so listeners receive
                    // them just as they would for a click.
                    ActionEvent newEvent = new ActionEvent(comp, ActionEvent.ACTION_PERFORMED, text, e.getWhen(), e.getModifiers());

                    // A null or empty command routes the event to the button's own listeners; any
                    // other command goes to the popup's item listener and then its button
                    // listener, and either or both may fire.
                    if (text == null || text.equals("")) {
                        ActionListener[] listeners = ((AbstractButton) comp).getActionListeners();
                        for (int i = 0; i < listeners.length; i++) {
                            ActionListener listener = listeners[i];
                            if (listener != null) {
                                listener.actionPerformed(newEvent);
                            }
                        }
                    } else {
                        // possibly either itemListener or buttonListener
                        // will be notified; otherwise nothing performed.
                        if (popupMenu.itemListener != null) {
                            popupMenu.itemListener.actionPerformed(newEvent);
                        }
                        if (popupMenu.buttonListener != null) {
                            popupMenu.buttonListener.actionPerformed(newEvent);
                        }
                    }
                }

                // hides this popup menu.
                popupMenu.setVisible(false);

                break;
            case KeyEvent.VK_ESCAPE:
                popupMenu.setVisible(false);
                break;
            default:
                break;
        }
    }

    PopupKeyHandler(StyleSelector owner, EmptyMarker marker) {
        this(owner);
    }
}
