package com.tf.drawing.filter;

import java.util.Iterator;

/**
 * Provides access to the values, header and children of a record.
 */
public interface RecordHolder {

    /**
     * @return The current values.
     */
    public int[] getValues();

    /**
     * Sets the current values.
     */
    public void setValues(int[] values);

    /**
     * @return The current header.
     */
    public PropertyTriple getHeader();

    /**
     * Sets the current header.
     */
    public void setHeader(PropertyTriple header);
    
    /**
     * @return The record type.
     */
    public int getType();
    
    /**
     * Sets the record type.
     */
    public void setType(int type);
    
    /**
     * @return whether the structure holds no children.
     */
    public boolean isEmpty();
    
    /**
     * @return The record's size.
     */
    public int getSize();
    
    /**
     * @return The selected child.
     */
    public Object getChild(int index);
    
    /**
     * @return An iterator through the holder's children.
     */
    public Iterator getChildren();
    
    /**
     * @return the length in bytes, with the header.
     */
    public int getByteLength();
    
    /**
     * This is declared public here so holders can be cloned through the interface, since
     * Object.clone is protected.
     */
    public Object clone();
}
