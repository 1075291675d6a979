package com.tf.drawing;

import java.util.EventListener;

/**
 * An interface to listen shape change events.
 */
public interface ShapeListener extends EventListener{

	/** called when the shape is changed. */
	public void onShapeChanged(ShapeEvent event);
}
