package com.tf.drawing.handler;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.util.ShapeChecks;

import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * ShapeHandler factory and global configuration class. An application has one manager, which
 * contains references to the instances of typical handlers for various situations.
 * 
 * @see com.tf.drawing.handler.ShapeHandler
 */
public class HandlerManager {
  /**
   * The input map and the action map are linked only through this key, so both entries must use
   * the same string.
   */
  protected final static String CANCEL_ACTION = "cancel";

  /**
   * The global application and toolkit.
   */
  protected DrawingContext application;

  /**
   * The selection handler.
   */
  protected SelectionHandler selectHandler;

  /**
   * Create handler returned by {@link #getCreateHandler}.
   */
  protected ShapeCreateHandler createHandler;

  /**
   * Create handler returned by {@link #getCalloutHandler}.
   */
  protected ShapeCreateHandler calloutHandler;

  /**
   * Create handler returned by {@link #getPolylineHandler}.
   */
  protected ShapeCreateHandler polylineHandler;

  /**
   * Create handler returned by {@link #getDefaultHandler}.
   */
  protected ShapeCreateHandler defaultHandler;

  /**
   * Create handler returned by {@link #getConnectorHandler}.
   */
  protected ShapeCreateHandler connectorHandler;

  /**
   * Create handler returned by {@link #getFreeformHandler}.
   */
  protected ShapeCreateHandler freeformHandler;

  protected DrawingMouseHandler lastHandler;

  /**
   * Registered handler state and model change listeners.
   */
  private EventListenerList listenerList = new EventListenerList();

  /**
   * Creates a manager for an application.
   * 
   * @param application the application for the created handler.
   */
  public HandlerManager(DrawingContext application) {
    this.application = application;
  }

  /**
   * The handler currently installed on the component.
   */
  protected DrawingMouseHandler activeHandler;

  /**
   * Installs a keystroke event binding for canceling the currently active tool's action.
   * 
   * @param comp the Swing component that will pass key stroke events to the binding.
   */
  public void installCancelKey(JComponent comp) {

    // With this condition Escape fires whenever the component's window has focus, even if the
    // component itself does not.
    int condition = JComponent.WHEN_IN_FOCUSED_WINDOW;
    InputMap inputMap = comp.getInputMap(condition);
    KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    inputMap.put(escapeKey, HandlerManager.CANCEL_ACTION);
    ActionMap actionMap = comp.getActionMap();
    // Each call puts a new action under the same key, replacing any action installed before on
    // this component.
    actionMap.put(HandlerManager.CANCEL_ACTION, new ClearSelectionAction(this));
  }

  /**
   * Adds a listener for handler state changes or model changes.
   * 
   * @param o the event listener to add. Handler state listeners and model change listeners are
   *          accepted; other listeners are ignored.
   */
  public void addListener(EventListener o) {
    // The checks use else-if, so a listener implementing both interfaces is registered only as a
    // state listener; use addModelChangeListener for the other role.
    if (o instanceof HandlerStateListener) {
      listenerList.add(HandlerStateListener.class, (HandlerStateListener) o);
    } else if (o instanceof HandlerListener) {
      listenerList.add(HandlerListener.class, (HandlerListener) o);
    }
  }

  /**
   * Removes a listener for handler state changes or model changes.
   * 
   * @param o the event listener to be removed.
   */
  public void removeListener(EventListener o) {
    // Mirrors addListener, so a listener is removed from the same list it was added to.
    if (o instanceof HandlerStateListener) {
      listenerList.remove(HandlerStateListener.class, (HandlerStateListener) o);
    } else if (o instanceof HandlerListener) {
      listenerList.remove(HandlerListener.class, (HandlerListener) o);
    }
  }

  /**
   * Returns the live list, so changes made through it affect later event dispatch.
   */
  public EventListenerList getListenerList() {
    return listenerList;
  }

  public EventListener[] getListeners(Class clz) {
    return listenerList.getListeners(clz);
  }

  /**
   * Installs a listener for handler state changes.
   * 
   * @param o the handler state change listener to install.
   */
  public void addHandlerListener(HandlerStateListener o) {
    // The list keeps duplicates, so a listener added twice receives each event twice.
    listenerList.add(HandlerStateListener.class, o);
  }

  public void fireHandlerEvent(HandlerEvent e) {
    EventListener[] listeners = getListeners(HandlerStateListener.class);
    if (listeners == null)
      return;
    for (int i = 0; i < listeners.length; i++) {
      HandlerStateListener obj = (HandlerStateListener)listeners[i];
      // Each listener gets only the callback for the event's state; any other state is ignored.
      switch (e.getState()) {
      case HandlerEvent.INSTALLING:
        obj.handlerInstalling(e);
        break;
      case HandlerEvent.INSTALLED:
        obj.handlerInstalled(e);
        break;
      case HandlerEvent.UNINSTALLING:
        obj.handlerUninstalling(e);
        break;
      case HandlerEvent.UNINSTALLED:
        obj.handlerUninstalled(e);
        break;
      default:
        break;
      }
    }
  }

  /**
   * Installs a listener for model changes.
   * 
   * @param o the model state change listener to install.
   */
  public void addModelChangeListener(HandlerListener o) {
    listenerList.add(HandlerListener.class, o);
  }
  
  public void fireModelChangeEvent(HandlerEditEvent e) {
    EventListener[] listeners = getListeners(HandlerListener.class);
    if (listeners == null)
      return;
    for (int i = 0; i < listeners.length; i++) {
      ((HandlerListener)listeners[i]).handlerChanged(e);
    }
  }

  /**
   * Returns a new pointer handler.
   * 
   * @return the pointer handler.
   */
  public PointerHandler getPointerHandler() {
    // Unlike the other getters, this one builds a new handler on every call instead of caching it.
    return new PointerHandler(this.application);
  }

  /**
   * Returns the create handler, creating it on first use.
   * 
   * @return the create handler.
   */
  public ShapeCreateHandler getCreateHandler() {

    // if there is no create handler, create the default
    if (createHandler == null) {
      // Cached after first use, so every tool type that maps here shares this instance.
      createHandler = new CurveHandler(this.application);
    }
    return this.createHandler;
  }

  /**
   * Returns the callout handler, creating it on first use.
   * 
   * @return the callout handler.
   */
  public ShapeCreateHandler getCalloutHandler() {

    // if there is no callout handler, create the default
    if (calloutHandler == null) {
      calloutHandler = new ShapeInsertHandler(this.application);
    }
    return this.calloutHandler;
  }

  /**
   * Returns the single select handler instance for the current application, creating it on first
   * use.
   * 
   * @return the select handler instance.
   */
  public SelectionHandler getSelectHandler() {

    // if no select handler, create one
    if (this.selectHandler == null) {
      this.selectHandler = new SelectionHandler(this.application);
    }
    return this.selectHandler;
  }

  /**
   * Returns the polyline handler, creating a {@link PolylineHandler} on first use.
   * 
   * @return the polyline handler.
   */
  public ShapeCreateHandler getPolylineHandler() {

    // set the polyline handler if none
    if (this.polylineHandler == null) {
      this.polylineHandler = new PolylineHandler(this.application);
    }
    return this.polylineHandler;
  }

  /**
   * Returns the default handler, creating it on first use.
   * 
   * @return the default handler.
   */
  public ShapeCreateHandler getDefaultHandler() {

    // set the default handler if none
    if (this.defaultHandler == null) {
      this.defaultHandler = new ShapeDragHandler(this.application);
    }
    return this.defaultHandler;
  }

  /**
   * Returns the connector handler, creating it on first use.
   * 
   * @return the connector handler.
   */
  public ShapeCreateHandler getConnectorHandler() {

    if (connectorHandler == null) {
      connectorHandler = new ConnectorCreateHandler(this.application);
    }
    return this.connectorHandler;
  }

  /**
   * Returns the freeform handler, creating it on first use.
   * 
   * @return the freeform handler.
   */
  public ShapeCreateHandler getFreeformHandler() {

    // set the freeform handler if none
    if (this.freeformHandler == null) {
      this.freeformHandler = new FreeformHandler(this.application);
    }
    return this.freeformHandler;
  }

  /**
   * Returns a create handler for the base type of the given tool type, configured for that tool
   * type.
   * 
   * @param toolType the tool type code to configure the tool.
   * @return create handler for the specified tool type.
   */
  public ShapeCreateHandler getHandlerForType(int toolType) {
    ShapeCreateHandler handler;

    // The base type chooses the handler; the full tool type is still passed to configure below.
    int basicType = ShapeChecks.getBaseType(toolType);

    // Several base types share one handler. Types not listed here fall through to the drag
    // handler.
    switch (basicType) {
    case 32:
    case 33:
    case 37:
      handler = getConnectorHandler();
      break;
    case 41:
    case 42:
    case 43:
    case 44:
    case 45:
    case 46:
    case 47:
    case 48:
    case 49:
    case 50:
    case 51:
    case 52:
    case 178:
    case 179:
    case 180:
    case 181:
      handler = getCalloutHandler();
      break;
    case 203:
      handler = getCreateHandler();
      break;
    case 204:
      handler = getPolylineHandler();
      break;
    case 205:
      handler = getFreeformHandler();
      break;
    default:
      handler = getDefaultHandler();
      break;
    }

    // configure for the requested tool type
    handler.configure(toolType);
    // The handler is cached, so configure changes the shared instance; a later call for another
    // type with the same base reconfigures it.
    return handler;
  }

  /**
   * Returns the handler currently installed on the component.
   * 
   * @return the active handler, or null if none.
   */
  public DrawingMouseHandler getActiveHandler() {
    return this.activeHandler;
  }

  /**
   * Re-activates the tool that is currently active. If the tool is not a shape create
   * tool, no action is performed.
   */
  public void reactivateTool() {

    // if there is a shape tool, activate it
    if (this.activeHandler != null
        && this.activeHandler instanceof ShapeCreateHandler) {
      // Has no effect when the handler is already a mouse listener on the component, because
      // installHandler returns early in that case.
      this.installHandler(this.activeHandler, this.application.getComponent());
    }
  }

  /**
   * Installs a drawing handler on the shape canvas, first swapping out the previous input handler
   * in a consistent way.
   * 
   * @param handler the handler to start watching mouse events on the canvas.
   * @param component a GUI component to receive events forwarded to the handler.
   */
  public void installHandler(DrawingMouseHandler handler, JComponent component) {

    boolean installHandler = true;

    // check if already installed, if so, then don't re-install
    MouseListener[] listeners = component.getMouseListeners();
    // Compares by identity, so an equal but distinct handler still counts as not installed.
    for (int i = 0; i < listeners.length; i++) {
      if (listeners[i] == handler) {
        installHandler = false;
      }
    }

    // An installed handler is left as is: the active handler is not detached and no activation is
    // queued.
    if (!installHandler) {
      return;
    }

    // stop listening to old inputs
    this.deactivateActive(component);

    // setup up new inputs
    Runnable doDefer = new DeferredActivation(this, handler, component);
    // The old handler is detached now but the new one is attached only after pending events run,
    // so events in between reach neither.
    SwingUtilities.invokeLater(doDefer);
  }

  /**
   * Deactivates the current handler from receiving inputs.
   * 
   * @param component a GUI component to stop receiving events from the handler.
   */
  protected void deactivateActive(JComponent component) {

    // remove old mouse listener
    if (this.activeHandler != null) {
      // Only detaches; activeHandler keeps its reference.
      this.activeHandler.detach(component);
    }
  }

  /**
   * Installs the select handler on the component.
   * 
   * @param component a component to set up with the select handler.
   */
  public void activateSelectHandler(JComponent component) {

    // activate the select handler
    DrawingMouseHandler handler = this.getSelectHandler();
    // The select handler is cached, so a second call finds it already installed and does nothing.
    this.installHandler(handler, component);
  }

  /**
   * Adds a handler for the specified tool/shape type listening for mouse events.
   * 
   * @param type the type code of the tool to be installed on the component.
   * @param component a component to set up with a handler for the tool.
   */
  public void activateHandlerForTool(int type, JComponent component) {

    // activate the create handler
    ShapeCreateHandler handler = this.getHandlerForType(type);
    this.installHandler(handler, component);
  }

  /**
   * Detaches the specified handler from the application's component and finishes the switch.
   * 
   * @param handler the handler instance to switch to.
   */
  public void activateHandler(DrawingMouseHandler handler) {

    JComponent component = this.application.getComponent();
    // Detaches the handler passed in, not necessarily the active one, before switching back to
    // selection.
    handler.detach(component);
    // finish other tasks
    this.finishActivation(handler, component);
  }

  /**
   * Finishes the process of switching to a new handler.
   * 
   * @param handler the newly activated handler.
   * @param component the component receiving events from the active handler.
   */
  protected void finishActivation(DrawingMouseHandler handler, JComponent component) {

    // activate the select handler
    this.activateSelectHandler(component);

    // for create handlers, also reset the tool in the UI
    if (handler instanceof ShapeCreateHandler) {
      // Only create handlers reset the selection in the UI manager; select and other handlers
      // leave it unchanged.
      this.application.getUiManager().resetSelection();
    }
  }
}
