package com.tf.drawing;

/**
 * The fill format of a shape. Colours are {@link ShapeColor} values, opacities 0..1.
 */
public class FillFormat extends PropertyHolder {
    /**
     * Every key below and both constructors use this name, which ties the keys to this holder
     * type.
     */
    public static final String TYPE_NAME = "FillFormat";

    /** the shape is filled. Boolean */
    public static final PropertyKey VISIBLE = new PropertyKey(TYPE_NAME, "Visible", Boolean.TRUE);
    /** fill type: 0 solid, 1 pattern, 2 texture, 3 picture, 4-8 gradients, 9 background. Integer */
    public static final PropertyKey TYPE = new PropertyKey(TYPE_NAME, "Type", Integer.valueOf(0));
    /** fore colour. ShapeColor */
    public static final PropertyKey COLOR = new PropertyKey(TYPE_NAME, "Color", new ShapeColor(0xFFFFFF));
    /** back colour. ShapeColor */
    public static final PropertyKey BACK_COLOR = new PropertyKey(TYPE_NAME, "BackColor", new ShapeColor(0xFFFFFF));
    /** opacity of the fore colour. Double */
    public static final PropertyKey OPACITY = new PropertyKey(TYPE_NAME, "Opacity", Double.valueOf(1.0));
    /** opacity of the back colour. Double */
    public static final PropertyKey BACK_OPACITY = new PropertyKey(TYPE_NAME, "BackOpacity", Double.valueOf(1.0));
    /** image (pattern, texture, picture) of the fill: Integer index, or an image buffer not yet stored */
    public static final PropertyKey IMAGE = new PropertyKey(TYPE_NAME, "Image");
    /** gradient angle in degrees. Double */
    public static final PropertyKey ANGLE = new PropertyKey(TYPE_NAME, "Angle", Double.valueOf(0.0));
    /** gradient focus in percent. Double */
    public static final PropertyKey FOCUS = new PropertyKey(TYPE_NAME, "Focus", Double.valueOf(0.0));
    /** shade type flags of the gradient. Integer */
    public static final PropertyKey SHADE_TYPE = new PropertyKey(TYPE_NAME, "ShadeType", Integer.valueOf(0x40000003));
    /** gradient stops. GradientStop[] */
    public static final PropertyKey SHADE_COLORS = new PropertyKey(TYPE_NAME, "ShadeColors");
    /** focus rectangle of a radial gradient. RelativeRectangle */
    public static final PropertyKey RECT = new PropertyKey(TYPE_NAME, "Rect");

    /**
     * A modifiable fill that the setters below write into.
     */
    public FillFormat() {
        super(TYPE_NAME);
    }

    /**
     * @param frozen true for the shared default instance
     */
    public FillFormat(boolean frozen) {
        super(TYPE_NAME, frozen);
    }

    public FillFormat copy() {
        return (FillFormat) duplicate();
    }

    public boolean isFilled() {
        return getBooleanProperty(VISIBLE);
    }

    public void setFilled(boolean value) {
        // Stored as a Boolean to match the default of VISIBLE, so getBooleanProperty reads it
        // back.
        setProperty(VISIBLE, Boolean.valueOf(value));
    }

    public int getFillType() {
        return getIntProperty(TYPE);
    }

    public ShapeColor getForeColor() {
        return (ShapeColor) getProperty(COLOR);
    }

    public ShapeColor getBackColor() {
        return (ShapeColor) getProperty(BACK_COLOR);
    }

    public double getOpacity() {
        return getDoubleProperty(OPACITY);
    }

    public void setOpacity(double value) {
        // The value is stored as given; nothing here clamps it to 0..1.
        setProperty(OPACITY, Double.valueOf(value));
    }

    /** @return the index of the fill image, or -1 if the image is not stored yet */
    public int getFillImageIndex() {
        Object v = getProperty(IMAGE);
        // Any value that is not an Integer, such as an image buffer still waiting to be stored,
        // gives -1. Check for -1 before indexing the image store.
        return v instanceof Integer ? ((Integer) v).intValue() : -1;
    }

    public double getAngle() {
        return getDoubleProperty(ANGLE);
    }

    public double getFocus() {
        return getDoubleProperty(FOCUS);
    }

    public int getShadeType() {
        return getIntProperty(SHADE_TYPE);
    }

    public GradientStop[] getGradientStops() {
        return (GradientStop[]) getProperty(SHADE_COLORS);
    }

    public RelativeRectangle getRectangle() {
        return (RelativeRectangle) getProperty(RECT);
    }
}
