/*
 * Holds a rule's integer id and offers id-based hashing, copying of the id, and a reflective copy
 * method.
 */
package com.tf.drawing;

public class RuleBase {

    protected int id;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    public RuleBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void copyFrom(RuleBase other) {
        this.id = other.id;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals the id.
        return new Integer(id).hashCode();
    }

    public RuleBase copy() {
        RuleBase ret = null;

        try {
            // Copying needs a public constructor taking a single int on the runtime class. If it
            // is missing or fails, the error is logged and null is returned. Only the id is passed
            // to the new instance.
            ret = (RuleBase)this.getClass().getConstructor(new Class[] {int.class}).newInstance(new Object[] {new Integer(id)});
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return ret;
    }
}
