package com.tf.drawing.ui;

import com.tf.common.control.BasePopupMenu;
import com.tf.common.control.ToolButton;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class implements a drop-down toolbar button,
 * which pops up a menu when the user clicks on this button.
 */
public class PopupButton extends ToolButton implements PopupMenuListener {
    
    /**
     * An arrow icon for showing a popup
     */
    private static final Icon arrowIcon =
            new ArrowHeadIcon();

    /**
     * The menu which will be displayed
     */
    private JPopupMenu popupMenu;
    
    /**
     * This is true while the popup menu is visible
     */
    private boolean popupVisible;

    /**
     * Initialize a PopupButton with no text and icon.
     */
    public PopupButton() {
        setupPopup();
    }

    /**
     * Initialize a PopupButton with text and no icon.
     */
    public PopupButton(String s) {
        super(s);
        setupPopup();
    }
    
    /**
     * Initialize a PopupButton with action
     */
    public PopupButton(Action a) {
        super(a);
        setupPopup();
    }

    /**
     * Setup this button for popup button model
     */
    protected void setupPopup() {
        // put a popup arrow in the trailing side of the button
        setHorizontalTextPosition(AbstractButton.LEADING);
        setIcon(arrowIcon);

        // setup the popup menu, remember this button is the invoker
        popupMenu = new BasePopupMenu();
        // This button listens for the menu's own show and hide events, so popupVisible stays
        // current even when the menu closes by itself.
        popupMenu.setInvoker(this);
        popupMenu.addPopupMenuListener(this);

        // when this button is pressed, show the popup menu
        // or hide it if is it currently showing
        addActionListener(new ActionForwarder(this));
        
        // Set the UP key to pop up the menu
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), "popup");
        // WHEN_IN_FOCUSED_WINDOW makes the UP key work while anything in this window has focus,
        // not only this button.
        getActionMap().put("popup", new InvokeTargetAction(this));
    }

	/**
	 * @return Returns the popupMenu.
	 */
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}
    
    /**
     * Show or hide the popup menu.
     */
    private void togglePopup() {
        if (!isEnabled())
            return;
        // popupVisible is set by the PopupMenuListener callbacks below, so a press while the menu
        // is showing hides it instead.
        if (popupVisible) {
           // hide the menu
           showPopup(false);
        }
        else {
        	SwingUtilities.windowForComponent(this);
			Point l = getLocationOnScreen();
			int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
			
            // Example: screen 1920 wide, button at x 1800, menu 200 wide. 1800 + 200 > 1920, so
            // the offset is -200 + 1920 - 1800 = -80, which puts the menu's right edge at 1920.
            // Otherwise the menu starts at the button's left edge.
            if(l.x + getPopupMenu().getPreferredSize().width > screenWidth) {
				l.x = -getPopupMenu().getPreferredSize().width + screenWidth - l.x;
			} else {
				l.x = 0;
			}
			// An offset of minus the full menu height puts the menu's bottom at the button's top,
			// so it opens upward.
			l.y = -getPopupMenu().getPreferredSize().height;
			
			// show the menu
			getPopupMenu().show(this, l.x, l.y);
        }
    }
    

    /**
     * Show or hide the popup menu above this button.
     * @param show true to show the menu, false to hide it
     */
    public void showPopup(boolean show) {
        if(show) {
        	SwingUtilities.windowForComponent(this);
			Point l = getLocationOnScreen();
			int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
			
			if(l.x + getPopupMenu().getPreferredSize().width > screenWidth) {
				l.x = -getPopupMenu().getPreferredSize().width + screenWidth - l.x;
			} else {
				l.x = 0;
			}
			l.y = -getPopupMenu().getPreferredSize().height;

			// show the menu
			getPopupMenu().show(this, l.x, l.y);
            System.err.println("IS Visible? :" + isPopupVisible());
        } else {
            popupMenu.setVisible(false);
        }
    }
        
    /**
     * @return true if the popup menu is currently visible.
     */
    public boolean isPopupVisible() {
        // Asks the menu directly; togglePopup goes by the popupVisible flag instead.
        return popupMenu.isVisible();
    }

    /**
     * Add an item to this popup button
     */
    public void addMenuItem(JMenuItem mi) {
        getPopupMenu().add(mi);
    }
    
    /**
     * Add a separator to this pupup button
     */
    public void addMenuSeparator() {
        getPopupMenu().addSeparator();
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuCanceled(PopupMenuEvent ev) {
        // keep current state of popup visibility
        popupVisible = false;
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
        // keep current state of popup visibility
        popupVisible = false;
    }

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent ev) {
        // keep current state of popup visibility
        popupVisible = true;
    }
    
    /**
     * Package method that lets the button's actions show or hide
     * the popup menu of the given button.
     * 
     * @param button The pop up button to alter the state of.
     */
    static void togglePopupOf(PopupButton button){
    	button.togglePopup();
    }
}
