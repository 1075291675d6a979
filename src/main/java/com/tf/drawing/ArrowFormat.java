package com.tf.drawing;

/**
 * The text of a text-effect (WordArt) shape: its string and font settings.
 */
public class ArrowFormat extends PropertyHolder {
    public static final String TYPE_NAME = "ArrowFormat";

    /** the text. String */
    public static final PropertyKey TEXT = new PropertyKey(TYPE_NAME, "Text");
    /** 0 stretch, 1 centre, 2 left, 3 right, 4 letter justify, 5 word justify. Integer */
    public static final PropertyKey ALIGNMENT = new PropertyKey(TYPE_NAME, "Alignment", Integer.valueOf(1));
    /** font name. String */
    public static final PropertyKey FONT = new PropertyKey(TYPE_NAME, "Font", "Arial");
    /** font size in points. Double */
    public static final PropertyKey SIZE = new PropertyKey(TYPE_NAME, "Size", Double.valueOf(36.0));
    /** character spacing, 1 is normal. Double */
    public static final PropertyKey SPACING = new PropertyKey(TYPE_NAME, "Spacing", Double.valueOf(1.0));
    /** Boolean */
    public static final PropertyKey BOLD = new PropertyKey(TYPE_NAME, "Bold", Boolean.FALSE);
    public static final PropertyKey ITALIC = new PropertyKey(TYPE_NAME, "Italic", Boolean.FALSE);
    public static final PropertyKey UNDERLINE = new PropertyKey(TYPE_NAME, "Underline", Boolean.FALSE);
    public static final PropertyKey SHADOW = new PropertyKey(TYPE_NAME, "Shadow", Boolean.FALSE);
    public static final PropertyKey VERTICAL = new PropertyKey(TYPE_NAME, "Vertical", Boolean.FALSE);

    public ArrowFormat() {
        super(TYPE_NAME);
    }

    /**
     * @param frozen true for the shared default instance
     */
    public ArrowFormat(boolean frozen) {
        super(TYPE_NAME, frozen);
    }
}
