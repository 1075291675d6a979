/*
 * Holds a shape's shadow settings as entries of a PropertyHolder. Each PropertyKey names one
 * setting and carries its default, getters read through the holder's typed accessors or a cast,
 * and setters box the value and store it under its key. The defaults give a grey shadow 2 points
 * right and down with an identity matrix, and the shadow starts disabled.
 */
package com.tf.drawing;

/**
 * The shadow format of a shape. Offsets are in EMU (12700 per point), colours {@link ShapeColor}
 * values. The scale, perspective and origin values form the shadow matrix (see TransformUtil.getShadowMatrix).
 */
public class ShadowFormat extends PropertyHolder {
    /**
     * This type name is shared by every key and passed to the holder, tying the keys to this
     * format.
     */
    public static final String TYPE_NAME = "ShadowFormat";

    /** the shadow is shown. Boolean */
    public static final PropertyKey ENABLED = new PropertyKey(TYPE_NAME, "Enabled", Boolean.FALSE);
    /** 0 offset, 1 double, 2 rich (perspective), 5 emboss. Integer */
    public static final PropertyKey TYPE = new PropertyKey(TYPE_NAME, "Type", Integer.valueOf(0));
    /** shadow colour. ShapeColor */
    public static final PropertyKey COLOR = new PropertyKey(TYPE_NAME, "Color", new ShapeColor(0x808080));
    /** colour of the second shadow (double and emboss shadows). ShapeColor */
    public static final PropertyKey HIGHLIGHT = new PropertyKey(TYPE_NAME, "Highlight", new ShapeColor(0xCBCBCB));
    /** opacity 0..1. Double */
    public static final PropertyKey OPACITY = new PropertyKey(TYPE_NAME, "Opacity", Double.valueOf(1.0));
    /** Integer, EMU */
    public static final PropertyKey OFFSET_X = new PropertyKey(TYPE_NAME, "OffsetX", Integer.valueOf(25400));
    /**
     * The default 25400 EMU is 2 points, the same as OFFSET_X, so ShadowPainter moves a default
     * shadow diagonally right and down.
     */
    public static final PropertyKey OFFSET_Y = new PropertyKey(TYPE_NAME, "OffsetY", Integer.valueOf(25400));
    public static final PropertyKey SECOND_OFFSET_X = new PropertyKey(TYPE_NAME, "SecondOffsetX", Integer.valueOf(0));
    public static final PropertyKey SECOND_OFFSET_Y = new PropertyKey(TYPE_NAME, "SecondOffsetY", Integer.valueOf(0));
    /** shadow matrix entries. Double */
    public static final PropertyKey SCALE_X_TO_X = new PropertyKey(TYPE_NAME, "ScaleXToX", Double.valueOf(1.0));
    /**
     * Scales that default to 1, 0, 0 and 1 form the identity, so the shadow keeps the shape's size
     * and form until changed.
     */
    public static final PropertyKey SCALE_Y_TO_X = new PropertyKey(TYPE_NAME, "ScaleYToX", Double.valueOf(0.0));
    public static final PropertyKey SCALE_X_TO_Y = new PropertyKey(TYPE_NAME, "ScaleXToY", Double.valueOf(0.0));
    public static final PropertyKey SCALE_Y_TO_Y = new PropertyKey(TYPE_NAME, "ScaleYToY", Double.valueOf(1.0));
    public static final PropertyKey PERSPECTIVE_X = new PropertyKey(TYPE_NAME, "PerspectiveX", Double.valueOf(0.0));
    public static final PropertyKey PERSPECTIVE_Y = new PropertyKey(TYPE_NAME, "PerspectiveY", Double.valueOf(0.0));
    /** origin of the matrix relative to the shape centre, in shape sizes. Double */
    public static final PropertyKey ORIGIN_X = new PropertyKey(TYPE_NAME, "OriginX", Double.valueOf(0.0));
    public static final PropertyKey ORIGIN_Y = new PropertyKey(TYPE_NAME, "OriginY", Double.valueOf(0.0));

    public ShadowFormat() {
        super(TYPE_NAME);
    }

    /**
     * @param frozen true for the shared default instance
     */
    public ShadowFormat(boolean frozen) {
        // frozen is passed straight to the holder, which decides what a frozen instance allows.
        super(TYPE_NAME, frozen);
    }

    public ShadowFormat copy() {
        // The cast holds only while duplicate returns a ShadowFormat.
        return (ShadowFormat) duplicate();
    }

    public boolean isEnabled() {
        // The default is false, and ShadowPainter returns early unless this is true.
        return getBooleanProperty(ENABLED);
    }

    public void setEnabled(boolean value) {
        setProperty(ENABLED, Boolean.valueOf(value));
    }

    public int getShadowType() {
        // Returns the stored code; nothing checks it against the codes listed on TYPE.
        return getIntProperty(TYPE);
    }

    public void setShadowType(int value) {
        setProperty(TYPE, Integer.valueOf(value));
    }

    public ShapeColor getColor() {
        // The cast relies on COLOR holding a ShapeColor, which setColor enforces through its
        // parameter type.
        return (ShapeColor) getProperty(COLOR);
    }

    public void setColor(ShapeColor value) {
        setProperty(COLOR, value);
    }

    public ShapeColor getSecondaryColor() {
        // Reads HIGHLIGHT: the accessor names differ from the key's name but use the same entry.
        return (ShapeColor) getProperty(HIGHLIGHT);
    }

    public void setSecondaryColor(ShapeColor value) {
        setProperty(HIGHLIGHT, value);
    }

    public double getOpacity() {
        // No clamping here. ShadowPainter multiplies by 255 and rounds, so 0.5 gives alpha 128.
        return getDoubleProperty(OPACITY);
    }

    public void setOpacity(double value) {
        setProperty(OPACITY, Double.valueOf(value));
    }

    public int getOffsetX() {
        // Stored in EMU; ShadowPainter converts it to points and scales it by resolution and zoom.
        return getIntProperty(OFFSET_X);
    }

    public void setOffsetX(int value) {
        setProperty(OFFSET_X, Integer.valueOf(value));
    }

    public int getOffsetY() {
        return getIntProperty(OFFSET_Y);
    }

    public void setOffsetY(int value) {
        setProperty(OFFSET_Y, Integer.valueOf(value));
    }

    public int getSecondOffsetX() {
        return getIntProperty(SECOND_OFFSET_X);
    }

    public void setSecondOffsetX(int value) {
        setProperty(SECOND_OFFSET_X, Integer.valueOf(value));
    }

    public int getSecondOffsetY() {
        return getIntProperty(SECOND_OFFSET_Y);
    }

    public void setSecondOffsetY(int value) {
        setProperty(SECOND_OFFSET_Y, Integer.valueOf(value));
    }

    public double getScaleXToX() {
        return getDoubleProperty(SCALE_X_TO_X);
    }

    public void setScaleXToX(double value) {
        setProperty(SCALE_X_TO_X, Double.valueOf(value));
    }

    public double getScaleYToX() {
        return getDoubleProperty(SCALE_Y_TO_X);
    }

    public void setScaleYToX(double value) {
        setProperty(SCALE_Y_TO_X, Double.valueOf(value));
    }

    public double getScaleXToY() {
        return getDoubleProperty(SCALE_X_TO_Y);
    }

    public double getScaleYToY() {
        return getDoubleProperty(SCALE_Y_TO_Y);
    }

    public void setScaleYToY(double value) {
        setProperty(SCALE_Y_TO_Y, Double.valueOf(value));
    }

    public double getPerspectiveX() {
        return getDoubleProperty(PERSPECTIVE_X);
    }

    public double getPerspectiveY() {
        return getDoubleProperty(PERSPECTIVE_Y);
    }

    public void setPerspectiveY(double value) {
        setProperty(PERSPECTIVE_Y, Double.valueOf(value));
    }

    public double getOriginX() {
        // Origin 0 is the shape centre, and 0.5 lies half a shape width to the right.
        return getDoubleProperty(ORIGIN_X);
    }

    public void setOriginX(double value) {
        setProperty(ORIGIN_X, Double.valueOf(value));
    }

    public double getOriginY() {
        return getDoubleProperty(ORIGIN_Y);
    }

    /**
     * Together with setOriginX this moves the point the shadow matrix works about; plus or minus
     * 0.5 reaches the shape's edge.
     */
    public void setOriginY(double value) {
        setProperty(ORIGIN_Y, Double.valueOf(value));
    }
}
