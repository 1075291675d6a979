package com.tf.drawing.ui;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Class to hide the popup menu when an ancestor is added, removed or moved
 */
class AncestorHideListener implements AncestorListener {
    private final DropDownButton owner;
    /**
     * AncestorListener that hides the popup menu when the parent
     * component is removed, added, or moved. 
     */
    AncestorHideListener(DropDownButton owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
     */
    public void ancestorAdded(AncestorEvent ev) {
        owner.setPopupVisible(false);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.AncestorListener#ancestorRemoved(javax.swing.event.AncestorEvent)
     */
    public void ancestorRemoved(AncestorEvent ev) {
        owner.setPopupVisible(false);
    }

    /* (non-Javadoc)
     * @see javax.swing.event.AncestorListener#ancestorMoved(javax.swing.event.AncestorEvent)
     */
    public void ancestorMoved(AncestorEvent ev) {
        owner.setPopupVisible(false);
    }
}
