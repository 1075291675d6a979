package com.tf.drawing.vml;

/**
 * Constants shared by the VML readers.
 */
public interface VmlConstants {

    /** style index of z-index (negative: behind the text) */
    int STYLE_Z_INDEX = 11;

    /** style index of mso-position-horizontal-relative: 0 margin, 1 page, 2 text, 3 char */
    int STYLE_POSITION_HORIZONTAL_RELATIVE = 48;

    /** style index of mso-position-vertical-relative: 0 margin, 1 page, 2 text, 3 line */
    int STYLE_POSITION_VERTICAL_RELATIVE = 49;
}
