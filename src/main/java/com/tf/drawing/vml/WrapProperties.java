package com.tf.drawing.vml;

/**
 * The w10:wrap child of a VML shape: how the text of the document flows around the shape.
 */
public class WrapProperties implements VmlProperties {

    /** 2 left, 3 right, 4 through, 5 tight; other values wrap on both sides */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        return "[Wrap:type=" + type + "]";
    }
}
