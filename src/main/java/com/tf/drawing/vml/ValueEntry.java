package com.tf.drawing.vml;

/**
 * Pair of Integer values.
 */
public class ValueEntry {
    
    /** new value. */
    int newValue;

    /** old value. */
    int oldValue;

    /**
     * No-argument constructor.
     */
    public ValueEntry() {

    }

    /**
     * Constructor.
     * 
     * @param newValue  new value
     * @param oldValue  old value
     */
    public ValueEntry(int newValue, int oldValue) {
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    /**
     * @return Returns the newValue.
     */
    public int getNewValue() {
        return newValue;
    }

    /**
     * @param newValue The newValue to set.
     */
    public void setNewValue(int newValue) {
        this.newValue = newValue;
    }

    /**
     * @return Returns the oldValue.
     */
    public int getOldValue() {
        return oldValue;
    }

    /**
     * @param oldValue The oldValue to set.
     */
    public void setOldValue(int oldValue) {
        this.oldValue = oldValue;
    }

    /* Returns a string representation of this object. */
    public String toString() {
        return new StringBuffer().append("[Entry : new = ").append(newValue)
                .append(", ").append("old = ").append(oldValue).append("]")
                .toString();
    }

}
