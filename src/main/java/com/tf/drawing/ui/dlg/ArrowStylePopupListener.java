/*
 * Keeps each arrow-size combo in step with its arrow-style combo when that style combo's popup
 * reports a change. The selected style index is copied into the matching size combo. storeEnabled
 * is cleared around these updates so that the resulting combo events are not stored as user edits
 * by the other listeners.
 */
package com.tf.drawing.ui.dlg;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ArrowStylePopupListener implements ChangeListener {
    private final FormatColorLinePane dialog;
    
    private ArrowStylePopupListener(FormatColorLinePane dialog) {
        this.dialog = dialog;
    }
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() == dialog.arrowBeginStyleCombo.getPopupMenu()) {
            int idx = dialog.arrowBeginStyleCombo.getSelectedIndex();
            
            dialog.storeEnabled = false;
            dialog.arrowBeginSizeCombo.selectIndex(idx);
            // The size combo is enabled for every index except 0, including -1, which is handled
            // by clearing the selection below.
            dialog.arrowBeginSizeCombo.setEnabled(idx != 0);
            if (idx == -1) {
                dialog.arrowBeginSizeCombo.clearSelection();
            }
            // Forced back to true rather than to its earlier value, so this listener assumes
            // storing was on when the popup changed.
            dialog.storeEnabled = true;
            
        } else if (e.getSource() == dialog.arrowEndStyleCombo.getPopupMenu()) {
            int idx = dialog.arrowEndStyleCombo.getSelectedIndex();
            
            dialog.storeEnabled = false;
            dialog.arrowEndSizeCombo.selectIndex(idx);
            dialog.arrowEndSizeCombo.setEnabled(idx != 0);
            if (idx == -1) {
                dialog.arrowEndSizeCombo.clearSelection();
            }
            dialog.storeEnabled = true;
        }
    }

    ArrowStylePopupListener(FormatColorLinePane dialog, ConstructorAccessTag tag) {
        this(dialog);
    }
}
