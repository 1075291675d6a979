/*
 * Contract for objects that return a copy of themselves through clone.
 */
package com.tf.drawing;

public interface Copyable {
    
    /**
     * Interface methods are public, so callers can clone through this type.
     */
    Object clone();
    
}
