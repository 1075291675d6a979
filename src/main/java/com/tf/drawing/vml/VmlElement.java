package com.tf.drawing.vml;

/**
 * A VML element with core attributes (id, style, coordinates) and a text wrap style.
 */
public interface VmlElement {

    CoreAttrs getCoreAttrs();

    /** @return the wrap type of the element's w:wrap child: 2 left, 3 right, 4 through, 5 tight */
    int getWrapStyle();
}
