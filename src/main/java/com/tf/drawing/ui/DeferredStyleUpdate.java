package com.tf.drawing.ui;

/**
 * A task that re-selects the tool bar's current tool button when it runs.
 */
class DeferredStyleUpdate implements Runnable {

    private final ToolSelectionListener owner;

    DeferredStyleUpdate(ToolSelectionListener owner) {
        this.owner = owner;
    }

    /**
     * Reads the owning tool bar's current tool and selects its button again, passing true.
     */
    public void run() {
        DrawToolBar.setSelectedButtonOf(ToolSelectionListener.getOwner(owner),
            DrawToolBar.selectToolOf(ToolSelectionListener.getOwner(owner)), true);
    }
}
