package com.tf.drawing;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs errors and diagnostic messages of the drawing module.
 */
public class ErrorLogger {
    private static final Logger LOGGER = Logger.getLogger("com.tf.drawing");

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void log(Throwable t) {
        LOGGER.log(Level.WARNING, t.toString(), t);
    }
}
