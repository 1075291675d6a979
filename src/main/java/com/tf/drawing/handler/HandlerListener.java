package com.tf.drawing.handler;

import java.util.EventListener;

/**
 * The listener interface for receiving handler events. 
 */
public interface HandlerListener extends EventListener {

    public abstract void handlerChanged(HandlerEditEvent e);

}
