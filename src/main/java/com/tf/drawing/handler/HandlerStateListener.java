package com.tf.drawing.handler;

import java.util.EventListener;

/**
 * Handler state observer interface. Listeners are registered with
 * {@link HandlerManager#addHandlerListener} and notified by {@link HandlerManager#fireHandlerEvent}.
 */
public interface HandlerStateListener extends EventListener {
  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the installing state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void handlerInstalling(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the installed state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void handlerInstalled(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the uninstalling state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void handlerUninstalling(HandlerEvent event);

  /**
   * Invoked from {@link HandlerManager#fireHandlerEvent} for an event in the uninstalled state.
   * 
   * @param event The actual source of the state change as <tt>HandlerEvent</tt> object.
   */
  public void handlerUninstalled(HandlerEvent event);
}
