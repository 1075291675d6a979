package com.tf.drawing.handler;

import java.util.ArrayList;

class HandlerTaskRunner implements Runnable {
    private final HoverTracker owner;

    HandlerTaskRunner(HoverTracker owner) {
        this.owner = owner;
    }

    public void run() {
        for (PendingTask task : (ArrayList<PendingTask>)owner.listeners) {
            task.discardPreviewPath();
        }
    }
}
