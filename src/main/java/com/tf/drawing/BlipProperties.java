/*
 * Typed accessors over a PropertyHolder for picture settings: crop bounds, image index,
 * transparent color, contrast, brightness, grayscale and bi-level. Every key is a static
 * PropertyKey tagged with one type name, getters read through the holder's generic, int, double or
 * boolean lookups, and setters box primitives before storing them.
 */
package com.tf.drawing;

import java.awt.Color;

public class BlipProperties extends PropertyHolder {
    /**
     * Shared by every key below and passed to the PropertyHolder constructor, so the holder and
     * its keys carry the same type name.
     */
    public static final String TYPE_NAME = "BlipProperty";

    // properties
    public static final PropertyKey cropBounds = new PropertyKey(TYPE_NAME, "CropBounds",
            RelativeRectangle.UNIT);

    public static final PropertyKey imageIndex = new PropertyKey(TYPE_NAME, "ImageIndex"); // int

    public static final PropertyKey transparentColor = new PropertyKey(TYPE_NAME, "TransparentColor"); // Color

    /**
     * Built with Double 1.0, while brightness below is built with 0.0; both are read back as
     * doubles through getDoubleProperty.
     */
    public static final  PropertyKey contrast = new PropertyKey(TYPE_NAME, "Contrast", new Double(1.0));

    public static final PropertyKey brightness = new PropertyKey(TYPE_NAME, "Brightness", new Double(0.0));

    public static final PropertyKey grayscale = new PropertyKey(TYPE_NAME, "Grayscale", Boolean.valueOf(false));

    public static final PropertyKey biLevel = new PropertyKey(TYPE_NAME, "BiLevel", Boolean.valueOf(false));

    /**
     * Create an instance of Blip properties.
     */
    public BlipProperties() {
        super(TYPE_NAME);
    }

    /**
     * Create an instance of Blip properties.
     */
    public BlipProperties(boolean frozen) {
        // Passes the frozen flag to PropertyHolder; ShapeProperties builds its blipProperty key
        // with new BlipProperties(true).
        super(TYPE_NAME, frozen);
    }

    public RelativeRectangle getCropBounds() {
        // The stored value is cast, so anything other than a RelativeRectangle under this key
        // makes this throw ClassCastException.
        return (RelativeRectangle)getProperty(cropBounds);
    }

    public void setCropBounds(RelativeRectangle value) {
        setProperty(cropBounds, value);
    }

    public int getImageIndex(){
    	return getIntProperty(imageIndex);
    }

    public void setImageIndex(int value) {
        // Boxed into an Integer because setProperty stores objects; getImageIndex unboxes it again
        // through getIntProperty.
        setProperty(imageIndex, new Integer(value));
    }

    public Color getTransparentColor() {
        return (Color)getProperty(transparentColor);
    }

    public void setTransparentColor(Color value) {
        setProperty(transparentColor, value);
    }

    public double getContrast() {
        return getDoubleProperty(contrast);
    }

    public void setContrast(double value) {
        setProperty(contrast, new Double(value));
    }

    public double getBrightness() {
        return getDoubleProperty(brightness);
    }

    public void setBrightness(double value) {
        setProperty(brightness, new Double(value));
    }

    public boolean getGrayscale() {
        return getBooleanProperty(grayscale);
    }

    public void setGrayscale(boolean value) {
        setProperty(grayscale, Boolean.valueOf(value));
    }

    public boolean getBiLevel() {
        return getBooleanProperty(biLevel);
    }

    public void setBiLevel(boolean value) {
        setProperty(biLevel, Boolean.valueOf(value));
    }
}
