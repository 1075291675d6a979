package com.tf.drawing.handler;

public interface PendingTask {
    public void discardPreviewPath();
}
