package com.tf.drawing.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup Listener to keep the state of the button enabled.
 */
class PopupStateListener implements PopupMenuListener {
	private final DropDownButton owner;
	/**
	 * Create the listener for the given button.
	 */
	PopupStateListener(DropDownButton owner) {
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
		owner.setSelected(false);
        owner.setPopupVisible(false);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		owner.enabledFlag = true;
        DropDownButton.getOwner(owner).getComponent().repaint();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		owner.enabledFlag = false;
        DropDownButton.getOwner(owner).getComponent().repaint();
	}
}
