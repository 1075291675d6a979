/*
 * Event reporting a drawing mouse handler's install and uninstall lifecycle, with the phase held
 * as one of four int codes that toString renders as readable text.
 */
package com.tf.drawing.handler;

import java.util.EventObject;

public class HandlerEvent extends EventObject {
    /** Handler is being installed */
    public static final int INSTALLING = 0;

    /** Handler is installed */
    public static final int INSTALLED = 1;

    /** Handler is being uninstalled */
    public static final int UNINSTALLING = 2;

    /** Handler is uninstalled */
    public static final int UNINSTALLED = 3;

    /**
     * Stays 0, meaning INSTALLING, when the one-argument constructor is used.
     */
    protected int state;

    public HandlerEvent(final Object source) {
        super(source);
    }

    public HandlerEvent(final Object source, final int state) {
        super(source);

        setState(state);
    }

    public void setState(final int aState) {
        state = aState;
    }

    public int getState() {
        return state;
    }

    /**
     * Throws ClassCastException if the event's source is not a DrawingMouseHandler.
     */
    public DrawingMouseHandler getHandler() {
        return (DrawingMouseHandler) getSource();
    }

    public String toString() {
        String stateString = null;

        switch (getState()) {
            case INSTALLING:
                stateString = "HANDLER_INSTALLING";
                break;

            case INSTALLED:
                stateString = "HANDLER_INSTALLED";
                break;

            case UNINSTALLING:
                stateString = "HANDLER_UNINSTALLING";
                break;

            case UNINSTALLED:
                stateString = "HANDLER_UNINSTALLED";
                break;
        }

        // A state outside the four codes leaves stateString null, which StringBuffer appends as
        // the text null.
        return new StringBuffer().append("[ HandlerEvent : ").append(stateString).append(" ]").toString();
    }
}
