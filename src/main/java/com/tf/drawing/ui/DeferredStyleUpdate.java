package com.tf.drawing.ui;

/**
 * A task that re-selects the tool bar's current tool button when it runs.
 */
class DeferredStyleUpdate implements Runnable {

    private final ColorSelectionListener owner;

    DeferredStyleUpdate(ColorSelectionListener owner) {
        this.owner = owner;
    }

    public void run() {
        DrawToolBar.setSelectedButtonOf(ColorSelectionListener.getOwner(owner),
            DrawToolBar.selectToolOf(ColorSelectionListener.getOwner(owner)), true);
    }
}
