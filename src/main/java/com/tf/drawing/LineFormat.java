package com.tf.drawing;

/**
 * The line format of a shape. Colours are {@link ShapeColor} values, the weight is in points.
 */
public class LineFormat extends PropertyHolder {
    public static final String TYPE_NAME = "LineFormat";

    /** the line is drawn. Boolean */
    public static final PropertyKey VISIBLE = new PropertyKey(TYPE_NAME, "Visible", Boolean.TRUE);
    /** fore colour. ShapeColor */
    public static final PropertyKey COLOR = new PropertyKey(TYPE_NAME, "Color", new ShapeColor(0x000000));
    /** back colour of a pattern line. ShapeColor */
    public static final PropertyKey BACK_COLOR = new PropertyKey(TYPE_NAME, "BackColor", new ShapeColor(0xFFFFFF));
    /** line fill type: 0 solid, 1 pattern, 2 texture, 3 picture. Integer */
    public static final PropertyKey TYPE = new PropertyKey(TYPE_NAME, "Type", Integer.valueOf(0));
    /** compound style: 0 simple, 1 double, 2 thick-thin, 3 thin-thick, 4 triple. Integer */
    public static final PropertyKey STYLE = new PropertyKey(TYPE_NAME, "Style", Integer.valueOf(0));
    /** weight in points. Double */
    public static final PropertyKey WIDTH = new PropertyKey(TYPE_NAME, "Width", Double.valueOf(0.75));
    /** dash style, 0 solid. Integer */
    public static final PropertyKey DASHING = new PropertyKey(TYPE_NAME, "Dashing", Integer.valueOf(0));
    /** end cap: 0 round, 1 square, 2 flat. Integer */
    public static final PropertyKey CAP_STYLE = new PropertyKey(TYPE_NAME, "CapStyle", Integer.valueOf(2));
    /** join: 0 bevel, 1 miter, 2 round. Integer */
    public static final PropertyKey JOIN_STYLE = new PropertyKey(TYPE_NAME, "JoinStyle", Integer.valueOf(2));
    /** miter limit. Double */
    public static final PropertyKey MITER_LIMIT = new PropertyKey(TYPE_NAME, "MiterLimit", Double.valueOf(8.0));
    /** opacity 0..1. Double */
    public static final PropertyKey OPACITY = new PropertyKey(TYPE_NAME, "Opacity", Double.valueOf(1.0));
    /** image of a pattern/texture/picture line: Integer index, or an image buffer not yet stored */
    public static final PropertyKey FILL_IMAGE = new PropertyKey(TYPE_NAME, "FillImage");
    /** arrowhead at the start: 0 none, 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open. Integer */
    public static final PropertyKey START_ARROW_STYLE = new PropertyKey(TYPE_NAME, "StartArrowStyle", Integer.valueOf(0));
    /** 0 narrow, 1 medium, 2 wide. Integer */
    public static final PropertyKey START_ARROW_WIDTH = new PropertyKey(TYPE_NAME, "StartArrowWidth", Integer.valueOf(1));
    /** 0 short, 1 medium, 2 long. Integer */
    public static final PropertyKey START_ARROW_LENGTH = new PropertyKey(TYPE_NAME, "StartArrowLength", Integer.valueOf(1));
    /**
     * The end arrowhead keys take the same values and defaults as the start ones.
     */
    public static final PropertyKey END_ARROW_STYLE = new PropertyKey(TYPE_NAME, "EndArrowStyle", Integer.valueOf(0));
    public static final PropertyKey END_ARROW_WIDTH = new PropertyKey(TYPE_NAME, "EndArrowWidth", Integer.valueOf(1));
    public static final PropertyKey END_ARROW_LENGTH = new PropertyKey(TYPE_NAME, "EndArrowLength", Integer.valueOf(1));

    /**
     * A format for one shape; the frozen form is for the shared default.
     */
    public LineFormat() {
        super(TYPE_NAME);
    }

    /**
     * @param frozen true for the shared default instance
     */
    public LineFormat(boolean frozen) {
        super(TYPE_NAME, frozen);
    }

    public LineFormat copy() {
        // Relies on duplicate returning an instance of this class.
        return (LineFormat) duplicate();
    }

    /** removes the settings that a shape without full line format cannot have (the arrowheads) */
    public void clearUnsupportedSettings() {
        // Both ends are cleared together, style as well as width and length.
        clearProperty(START_ARROW_STYLE);
        clearProperty(START_ARROW_WIDTH);
        clearProperty(START_ARROW_LENGTH);
        clearProperty(END_ARROW_STYLE);
        clearProperty(END_ARROW_WIDTH);
        clearProperty(END_ARROW_LENGTH);
    }

    /** @return true if the outline has arrowheads, so its hit shape is more than the stroke */
    public boolean usesHitShape() {
        // An arrowhead style other than 0 (none) at either end is enough.
        return getBeginArrowStyle() != 0 || getEndArrowStyle() != 0;
    }

    public boolean isVisible() {
        // The key's default is TRUE, so a format with nothing set draws its line.
        return getBooleanProperty(VISIBLE);
    }

    public void setVisible(boolean value) {
        setProperty(VISIBLE, Boolean.valueOf(value));
    }

    public ShapeColor getForeColor() {
        return (ShapeColor) getProperty(COLOR);
    }

    public ShapeColor getBackColor() {
        return (ShapeColor) getProperty(BACK_COLOR);
    }

    public int getLineFillType() {
        // 0 solid; 1 to 3 are the kinds that use FILL_IMAGE.
        return getIntProperty(TYPE);
    }

    public int getLineStyle() {
        return getIntProperty(STYLE);
    }

    public void setLineStyle(int value) {
        setProperty(STYLE, Integer.valueOf(value));
    }

    public double getLineWeight() {
        // In points; RecordProperties.setLineWidth writes it as EMU, so the default 0.75 becomes
        // 9525.
        return getDoubleProperty(WIDTH);
    }

    public void setLineWeight(double value) {
        setProperty(WIDTH, Double.valueOf(value));
    }

    public int getDashStyle() {
        return getIntProperty(DASHING);
    }

    public void setDashStyle(int value) {
        setProperty(DASHING, Integer.valueOf(value));
    }

    public int getCapStyle() {
        // Default 2, flat.
        return getIntProperty(CAP_STYLE);
    }

    public void setCapStyle(int value) {
        setProperty(CAP_STYLE, Integer.valueOf(value));
    }

    public double getOpacity() {
        // 0 to 1; the default 1.0 is fully opaque.
        return getDoubleProperty(OPACITY);
    }

    /** @return the index of the line image, or -1 if the image is not stored yet */
    public int getLineImageIndex() {
        Object v = getProperty(FILL_IMAGE);
        // Only an Integer is a store index; an image buffer not stored yet, or no image, gives -1.
        return v instanceof Integer ? ((Integer) v).intValue() : -1;
    }

    public int getBeginArrowStyle() {
        return getIntProperty(START_ARROW_STYLE);
    }

    public void setBeginArrowStyle(int value) {
        setProperty(START_ARROW_STYLE, Integer.valueOf(value));
    }

    public int getBeginArrowWidth() {
        return getIntProperty(START_ARROW_WIDTH);
    }

    public void setBeginArrowWidth(int value) {
        setProperty(START_ARROW_WIDTH, Integer.valueOf(value));
    }

    public int getBeginArrowLength() {
        return getIntProperty(START_ARROW_LENGTH);
    }

    public void setBeginArrowLength(int value) {
        setProperty(START_ARROW_LENGTH, Integer.valueOf(value));
    }

    public int getEndArrowStyle() {
        return getIntProperty(END_ARROW_STYLE);
    }

    public void setEndArrowStyle(int value) {
        setProperty(END_ARROW_STYLE, Integer.valueOf(value));
    }

    public int getEndArrowWidth() {
        return getIntProperty(END_ARROW_WIDTH);
    }

    public void setEndArrowWidth(int value) {
        setProperty(END_ARROW_WIDTH, Integer.valueOf(value));
    }

    public int getEndArrowLength() {
        return getIntProperty(END_ARROW_LENGTH);
    }

    public void setEndArrowLength(int value) {
        setProperty(END_ARROW_LENGTH, Integer.valueOf(value));
    }
}
