/*
 * Runnable that tells each HoverListener in the owner's listeners list to forget its remembered
 * preview path without erasing it.
 */
package com.tf.drawing.handler;

import java.util.ArrayList;

class HandlerTaskRunner implements Runnable {
    private final HoverTracker owner;

    HandlerTaskRunner(HoverTracker owner) {
        this.owner = owner;
    }

    public void run() {
        for (HoverListener task : (ArrayList<HoverListener>)owner.listeners) {
            task.discardPreviewPath();
        }
    }
}
