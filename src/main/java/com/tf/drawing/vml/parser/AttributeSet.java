package com.tf.drawing.vml.parser;

/**
 * The attributes of a parsed VML element, by their keys ({@link AttributeKeys}).
 */
public interface AttributeSet {

    /** @return the attribute's value string, or null if the element does not have it */
    Object getValue(Object key);
}
