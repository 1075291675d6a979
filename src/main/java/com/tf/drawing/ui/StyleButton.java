package com.tf.drawing.ui;

import com.tf.common.control.CommandButton;

import java.applet.Applet;
import java.awt.Component;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * <p>
 * A command button that can show a style popup menu.
 * </p>
 */
public class StyleButton extends CommandButton {

    protected StyleSelector popupMenu;
    protected StyleButtonListener mouseHandler;

    public StyleButton(Action a) {
        super(a);
        initialize();
    }

    private void initialize() {
        // One handler serves as mouse, motion and key listener, and later as the popup menu
        // listener.
        mouseHandler = new StyleButtonListener(this, this);
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
        addKeyListener(mouseHandler);
        // Focusable so the key listener can receive keys.
        setFocusable(true);
    }

    /**
     * Assigns the popup menu this button invokes.
     */
    public void setPopupMenu(StyleSelector popup) {
        this.popupMenu = popup;
        // popup must not be null. The handler is added to each popup passed in.
        popupMenu.addPopupMenuListener(mouseHandler);
    }

    /**
     * Gets the popup menu this button invokes.
     */
    public StyleSelector getPopupMenu() {
        return popupMenu;
    }

    /**
     * A popup must have been set first. Only setEnabled checks for null.
     */
    public void setPopupVisible(boolean show) {
        if (show) {
            int popupY;
            // inside an applet the popup opens above the button.
            Component root = SwingUtilities.getRoot(this);
            if (root instanceof Applet) {
                popupY = -popupMenu.getPreferredSize().height;
            } else {
                // Outside an applet the popup opens just below the button.
                popupY = getHeight();
            }
            popupMenu.show(this, 0, popupY);
        } else {
            popupMenu.setVisible(false);
        }
    }

    public boolean isPopupVisible() {
        return popupMenu.isVisible();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (popupMenu != null) {
            popupMenu.setEnabled(enabled);
        }
    }
}
