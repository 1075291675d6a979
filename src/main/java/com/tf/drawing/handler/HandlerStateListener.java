package com.tf.drawing.handler;

import java.util.EventListener;

/**
 * Handler state observer interface. Listeners are registered with
 * {@link HandlerManager#addHandlerListener} and notified by {@link HandlerManager#fireHandlerEvent}.
 */
public interface HandlerStateListener extends EventListener {
  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the start state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void onStart(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the update state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void onUpdate(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the end state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void onEnd(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the cancel state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void onCancel(HandlerEvent event);
}
