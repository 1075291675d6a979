package com.tf.drawing.vml;

/**
 * The CSS style attribute of a VML element ("name:value;..." declarations).
 */
public class StyleProperties {
    private final String style;

    public StyleProperties() {
        this("");
    }

    public StyleProperties(String style) {
        this.style = style;
    }

    public String toString() {
        return style;
    }
}
