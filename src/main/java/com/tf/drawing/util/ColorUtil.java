package com.tf.drawing.util;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.FillFormat;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeProperties;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;

/**
 * Moves colours between the colour choosers and the fill, line and shadow formats.
 * The chooser's "No Color" item stands for no fill, no line or no shadow.
 * Its class loader is also the one that ShapeResources and DrawingResources
 * use to find the DrawingResource bundle.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** Returns the colour as a drawing colour value: red in the low byte, then green, then blue (0x00BBGGRR). */
    public static int colorToInt(Color color) {
        // For example, Color(0x11, 0x22, 0x33) gives 0x332211.
        return (color.getBlue() << 16) | (color.getGreen() << 8) | color.getRed();
    }

    /** Sets the colour picked in the chooser as the solid fill of the format (no fill for "No Color"). */
    public static void applyFillColor(FillFormat fill, TFColorChooser chooser, ImageRegistry images, DrawingContext editor) {
        Color c = chooser.getColor();
        // A null colour ("No Color") clears the filled flag and leaves the stored type and colour
        // untouched.
        fill.setFilled(c != null);
        if (c != null) {
            // The type is rewritten together with the colour, so any other fill type is replaced
            // by 0.
            fill.setProperty(FillFormat.TYPE, Integer.valueOf(0));
            fill.setProperty(FillFormat.COLOR, toColorValue(c));
        }
    }

    /** Sets the colour picked in the chooser as the line colour of the format (no line for "No Color"). */
    public static void applyLineColor(LineFormat line, TFColorChooser chooser, ImageRegistry images, DrawingContext editor) {
        Color c = chooser.getColor();
        // A null colour hides the line and keeps the stored colour.
        line.setVisible(c != null);
        if (c != null) {
            line.setProperty(LineFormat.COLOR, toColorValue(c));
        }
    }

    /** Sets the colour picked in the chooser as the shadow colour of the format (no shadow for "No Color"). */
    public static void applyChooserColor(ShadowFormat shadow, TFColorChooser chooser, DrawingContext editor) {
        Color c = chooser.getColor();
        // Unlike fill and line, a colour never re-enables the shadow; only "No Color" changes its
        // enabled state.
        if (c == null) {
            shadow.setEnabled(false);
        } else {
            shadow.setColor(toColorValue(c));
        }
    }

    /** Shows the colour just applied on the chooser's button. */
    public static void commitColor(TFColorChooser chooser) {
        chooser.updatePreview(chooser.resolveColor(chooser.getSelectedColor()));
    }

    /** Selects the fill colour of the shape in the chooser ("No Color" if it is not filled). */
    public static void applyFillColor(TFColorChooser chooser, FillFormat fill, ShapeProperties shape, DrawingContext editor) {
        // The fore colour is resolved only for a filled format. An unfilled one selects "No
        // Color".
        selectColor(chooser, fill.isFilled() ? fill.getForeColor().toColor(shape) : null);
    }

    /** Selects the line colour of the shape in the chooser ("No Color" if it has no line). */
    public static void applyLineColor(TFColorChooser chooser, LineFormat line, ShapeProperties shape, DrawingContext editor) {
        selectColor(chooser, line.isVisible() ? line.getForeColor().toColor(shape) : null);
    }

    /** A fill that takes no transparency (the background fill) is shown opaque in the chooser. */
    public static void applyFillChooser(TFColorChooser chooser, DrawingContext editor) {
        chooser.setTransparency(0);
    }

    private static void selectColor(TFColorChooser chooser, Color c) {
        // TFXColorChooser selects by colour directly. Other choosers need the matching item, which
        // findItem looks up.
        if (chooser instanceof TFXColorChooser) {
            ((TFXColorChooser) chooser).setSelectedColor(c);
        } else {
            chooser.selectItem(chooser.findItem(c));
        }
    }

    /** The stored colour value (0x00BBGGRR) of an RGB colour. */
    private static ShapeColor toColorValue(Color c) {
        // Same byte layout as colorToInt, with red in the low byte.
        return new ShapeColor(c.getRed() | (c.getGreen() << 8) | (c.getBlue() << 16));
    }
}
