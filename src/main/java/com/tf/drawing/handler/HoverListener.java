/*
 * Callback for handlers that keep an XOR preview path and must drop it.
 */
package com.tf.drawing.handler;

public interface HoverListener {
    public void discardPreviewPath();
}
