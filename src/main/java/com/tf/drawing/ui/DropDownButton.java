package com.tf.drawing.ui;

import com.tf.common.control.PopupHolder;
import com.tf.common.control.ControlPopupMenu;
import com.tf.common.control.ToolButton;
import com.tf.common.control.CommandButton;
import com.tf.drawing.action.DrawingAction;
import com.tf.drawing.DrawingControl;
import com.tf.drawing.DrawingContext;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A button that shows a popup of components above itself when pressed.
 */
public class DropDownButton extends ToolButton implements ActionListener, ChangeListener, DrawingControl, PopupHolder {
    // ---------------------------------------------------------------------
    // property indice descriptions.
    // ---------------------------------------------------------------------
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;

    private ControlPopupMenu popup;

    // value assigned to this control.
    int value = INDEX_0;

    Icon rolloverIcon;

    String actionCommand = null;

    boolean enabledFlag = true;

    private DrawingContext owner;

    /** Class constructor. */
    public DropDownButton(DrawingContext owner, String command) {
        this.owner = owner;
        actionCommand = command;
        addMouseListener(new ButtonPressHandler(this));

        // The popup is built around this button and must exist before setPopupVisible below.
        popup = new IconOverlayPanel(this);
        popup.setBorder(BorderFactory.createRaisedBevelBorder());

        // Even at construction, hiding queues a RefreshTask on the event thread.
        setPopupVisible(false);
        // installs listeners.
        popup.setInvoker(this);
        popup.addPopupMenuListener(new PopupStateListener(this));
        addAncestorListener(new AncestorHideListener(this));
    } // DropDownButton()

    /**
     * Only hiding schedules a RefreshTask. It runs through invokeLater, after the current event
     * finishes.
     */
    void setPopupVisible(boolean visible) {
        popup.setVisible(visible);
        if (!visible) {
            SwingUtilities.invokeLater(new RefreshTask(this));
        }
    }

    // ---------------------------------------------------------------------
    // hides this popup menu when the action preformed.
    // ---------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        // The popup is hidden before listeners are notified, so they see it closed.
        setPopupVisible(false);

        // relays this event to the listeners of this button.
        fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, null));
    } // actionPerformed(ActionEvent)

    // return the content part of popup container.
    public JComponent getPopup() {
        return popup;
    }

    public void release() {
    }
    
    /**
     * Specifies the value of integer property with a specified value.
     */
    public void setValue(int i) {
        // Any int is stored. Nothing limits it to the INDEX_ constants.
        value = i;
    }

    /**
     * Gets the integer property value.
     */
    public int getValue() {
        return value;
    }

    /**
     * Toggles the popup, showing it above this button and keeping it within
     * the screen width.
     */
    void togglePopup() {
        // A second press while the popup is open just closes it.
        if (popup.isVisible()) {
            setPopupVisible(false);
        } else {
            Component child = null;
            // Before showing, every selected CommandButton in the popup is deselected, so it opens
            // with nothing pressed.
            for (int i = 0, n = popup.getComponentCount(); i < n; ++i) {
                child = popup.getComponent(i);
                if (child instanceof CommandButton) {
                    if (((CommandButton) child).isSelected()) {
                        ((CommandButton) child).setSelected(false);
                    }
                }
            }

            SwingUtilities.windowForComponent(this);
            // This needs the button to be showing on screen.
            Point p = getLocationOnScreen();
            // get screen size.
            int screen = Toolkit.getDefaultToolkit().getScreenSize().width;

            // determines if the specified point is within the screen boundary.
            int location = (p.x + popup.getPreferredSize().width > screen) ?
                screen - popup.getPreferredSize().width - p.x : 0;

            // sets the popped up location.
            p.x = location;
            // A y of minus the popup height places the popup directly above the button.
            p.y = -popup.getPreferredSize().height;
            popup.show(this, p.x, p.y);
        }
    } // togglePopup()

    public void finalize() throws Throwable {
        release();
        super.finalize();
    } // finalize()


    /**
     * Components go into the popup, not into this button. AbstractButtons also get this button as
     * a ChangeListener.
     */
    public void addComponent(Component component) {
        getPopup().add(component);

        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addChangeListener(this);
        }
    }

    public void stateChanged(ChangeEvent e) {
    }

    public boolean isPopupVisible() {
        return popup.isVisible();
    }

    public void hidePopup() {
        setPopupVisible(false);
    }

    /**
     * Action enablement comes from enabledFlag, not from isEnabled().
     */
    public boolean isEnabledFor(ActionEvent event) {
        return enabledFlag;
    }

    public void setAction(Action action) {
        super.setAction(action);

        // For a DrawingAction, the rollover and disabled icons come from its "RolloverIcon" and
        // "DisabledIcon" values. A missing value sets a null icon.
        if (action instanceof DrawingAction) {
            DrawingAction da = (DrawingAction) action;
            setRolloverIcon((Icon)da.getValue("RolloverIcon")); 
            setDisabledIcon((Icon)da.getValue("DisabledIcon"));
        }
    }

    /**
     * Static accessor so package classes can read the private owner.
     */
    static DrawingContext getOwner(DropDownButton button) {
        return button.owner;
    }
} // DropDownButton
