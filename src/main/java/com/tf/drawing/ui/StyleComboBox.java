/*
 * Combo-box-like component made of an icon display and an arrow button, whose choices live in a
 * separately assigned StyleSelector popup. Presses on the display or the arrow toggle the popup
 * through ComboBoxListener, and change events from the popup refresh the display with the selected
 * button's icon. The popupVisible flag is this component's own record of whether the popup is
 * open; setPopupVisible sets it, and ComboBoxListener clears it through setPopupFlag when the
 * popup hides after the mouse has left. setPopupVisible and the index and selection setters use
 * the popup without a null check, so setPopupMenu must come first.
 */
package com.tf.drawing.ui;

import com.tf.common.control.TFUIManager;

import java.awt.LayoutManager;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.tf.drawing.ui.dlg.FormatDialogConstants;

/**
 * <p>
 * The class that does not necessarily behave like ComboBox,
 * but looks similar.
 * </p>
 */
public class StyleComboBox extends JComponent implements FormatDialogConstants, ChangeListener {

    /**
     * Shows the icon of the popup's selected button; updateDisplayIcon and updateDisplayIconAt are
     * what set it.
     */
    protected ComboIconPanel display;

    protected JButton arrowButton;
    protected StyleSelector popupMenu;
    /**
     * One listener instance serves the display, the arrow button, this component and any assigned
     * popup.
     */
    protected ComboBoxListener listener;

    /**
     * A flag denoting if the popup menu is visible or not.
     */
    private boolean popupVisible;

    public StyleComboBox() {
        initialize();
    }

    /**
     * Sub-components must exist before listeners are installed, because installListeners attaches
     * to display and arrowButton.
     */
    private void initialize() {
        createSubComponents();
        installListeners();
        setLayout(createLayout());

        if (com.tf.common.util.PlatformUtil.useSystemLook()) {
            if (TFUIManager.usesComboBoxBorder()) {
                // When the look and feel supplies no combo border, the component keeps whatever
                // border it already had.
                Border border = UIManager.getBorder("ComboBox.border");
                if (border != null) {
                    setBorder(border);
                }
            } else {
                setBorder(BorderFactory.createLoweredBevelBorder());
            }
        } else {
            setBorder(BorderFactory.createEtchedBorder());
        }

        setFocusable(true);
        // Runs after createSubComponents because it needs arrowButton.
        setArrowRolloverEnabled(true);
    }

    protected void createSubComponents() {
        display = createDisplay();
        arrowButton = createArrowButton();

        add(display);
        add(arrowButton);
    }

    protected void installListeners() {
        listener = new ComboBoxListener(this);
        display.addMouseListener(listener);
        arrowButton.addMouseListener(listener);
        addKeyListener(listener);
        addFocusListener(listener);
    }

    protected ComboIconPanel createDisplay() {
        ComboIconPanel c = new ComboIconPanel(this);
        c.setBorder(null);
        return c;
    }

    protected JButton createArrowButton() {
        return TFUIManager.createArrowButton();
    }

    protected LayoutManager createLayout() {
        return new StyleComboBoxLayout(this);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        display.setEnabled(enabled);
        arrowButton.setEnabled(enabled);
    }

    /**
     * Sets the specified value to the rollover property of the arrow button.
     */
    public void setArrowRolloverEnabled(boolean rollover) {
        arrowButton.setRolloverEnabled(rollover);
    }

    public ComboIconPanel getDisplay() {
        return display;
    }

    /**
     * Updates the combo icon panel as the selection changes.
     */
    public void updateDisplayIcon() {
        // Without an assigned popup the display icon is left unchanged.
        if (popupMenu == null) {
            return;
        }

        AbstractButton selected = popupMenu.getSelectedButton();
        if (selected != null) {
            display.setIcon(selected.getIcon());
        } else {
            display.setIcon(null);
        }
    }

    /**
     * Updates the combo icon panel with an item specified with the index.
     */
    public void updateDisplayIconAt(int index) {
        if (popupMenu == null) {
            return;
        }

        // When getButton returns null for the index, the display icon is cleared instead of
        // keeping the previous one.
        AbstractButton selected = popupMenu.getButton(index);
        if (selected != null) {
            display.setIcon(selected.getIcon());
        } else {
            display.setIcon(null);
        }
    }

    public void setPopupMenu(StyleSelector popup) {
        this.popupMenu = popup;
        // Resetting the flag makes the next togglePopup show the newly assigned popup.
        popupVisible = false;
        popupMenu.addPopupMenuListener(listener);
        // Registering this component as a change listener lets stateChanged refresh the display
        // whenever the popup reports a change.
        popupMenu.addChangeListener(this);
    }

    public StyleSelector getPopupMenu() {
        return popupMenu;
    }

    public void setPopupVisible(boolean show) {
        if (show) {
            popupMenu.show(this, 0, getHeight());
            // This component requests focus first and the popup second, so the popup's request is
            // the last one made.
            requestFocusInWindow();
            popupMenu.requestFocusInWindow();
        } else {
            popupMenu.setVisible(false);
        }
        // The flag records the requested state, not the popup's actual visibility, so it can
        // differ from popupMenu.isVisible() if the popup is hidden by other code.
        popupVisible = show;
    }

    public void togglePopup() {
        // For example, with the flag false the popup is shown at the bottom edge of this
        // component; with it true, the popup is hidden.
        setPopupVisible(!isPopupVisible());
    }

    public boolean isPopupVisible() {
        return popupVisible;
    }

    /**
     * Returns false when no popup is assigned.
     */
    public boolean hasSelection() {
        if (popupMenu != null) {
            return popupMenu.isSelected();
        }
        return false;
    }

    public void setSelectedIndex(int index) {
        popupMenu.setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return popupMenu.getSelectedIndex();
    }

    public void clearSelection() {
        popupMenu.clearSelection();
    }

    // ---------------------------------------------------------------------
    // Action listeners go to the popup menu when one is assigned; otherwise
    // they are kept in this component's listenerList.
    // ---------------------------------------------------------------------
    public void addActionListener(ActionListener listener) {
        // Listeners added before setPopupMenu stay in listenerList; setPopupMenu does not pass
        // them on to the popup.
        if (popupMenu != null) {
            popupMenu.setActionListener(listener);
        } else {
            listenerList.add(ActionListener.class, listener);
        }
    }

    public void selectIndex(int index) {
        if (popupMenu != null) {
            // The popup handles the index change first, and then the display icon is refreshed
            // from its selected button.
            popupMenu.onItemChanged(index);
            updateDisplayIcon();
        }
    }

    public void stateChanged(ChangeEvent event) {
        updateDisplayIcon();
    }

    /**
     * Package-level accessors let ComboBoxListener read and clear the flag; setPopupFlag returns
     * the value it has just assigned.
     */
    static boolean getPopupFlag(StyleComboBox box) {
        return box.popupVisible;
    }
    
    static boolean setPopupFlag(StyleComboBox box, boolean flag) {
        return box.popupVisible = flag;
    }
}
