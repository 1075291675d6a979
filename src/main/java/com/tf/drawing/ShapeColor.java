package com.tf.drawing;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * A shape colour value as stored in the drawing records (0x00BBGGRR plus flag bits):
 * a plain RGB value, a scheme colour index, or a reference to another colour of the shape
 * (fill, line, shadow ...) with an optional modification.
 */
public class ShapeColor {
    /** the colour is an index into the colour scheme of the drawing */
    private static final int SCHEME_INDEX = 0x08000000;
    /** the colour is a system colour or a colour of the shape itself */
    private static final int SYSTEM_INDEX = 0x10000000;

    /** Windows system colours in the order of their indices */
    private static final Color[] SYSTEM_COLORS = { SystemColor.scrollbar, SystemColor.desktop,
            SystemColor.activeCaption, SystemColor.inactiveCaption, SystemColor.menu, SystemColor.window,
            SystemColor.windowBorder, SystemColor.menuText, SystemColor.windowText,
            SystemColor.activeCaptionText, SystemColor.activeCaptionBorder, SystemColor.inactiveCaptionBorder,
            SystemColor.desktop, SystemColor.textHighlight, SystemColor.textHighlightText, SystemColor.control,
            SystemColor.controlShadow, SystemColor.textInactiveText, SystemColor.controlText,
            SystemColor.inactiveCaptionText, SystemColor.controlLtHighlight };

    private final int value;

    public ShapeColor(int value) {
        this.value = value;
    }

    /** @return the stored colour value */
    public int getValue() {
        return value;
    }

    /** @return the plain RGB of the value (0xRRGGBB) */
    public int getRGB() {
        // The value is stored as BBGGRR, so the outer bytes are swapped and the flag bits dropped:
        // 0x00336699 gives 0x996633.
        return ((value & 0xFF) << 16) | (value & 0xFF00) | ((value >> 16) & 0xFF);
    }

    public Color toColor(ShapeProperties shape) {
        return resolve(shape, value, 0);
    }

    public Color toColor(ShapeProperties shape, int alpha) {
        Color c = resolve(shape, value, 0);
        // The given alpha replaces any alpha of the resolved colour and must be in 0..255.
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    private static Color resolve(ShapeProperties shape, int v, int depth) {
        // A scheme index wins when the shape's formatting knows it. Otherwise the value falls
        // through and is read as RGB or as a system index.
        if ((v & SCHEME_INDEX) != 0 && shape != null && shape.getFormatting() != null) {
            Color c = shape.getFormatting().getColor(v & 0xFF);
            if (c != null)
                return c;
        }
        if ((v & SYSTEM_INDEX) == 0)
            return new Color(v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF);
        int index = v & 0xFF;
        // Indices below 0xF0 are system colours. Indices past the end of the table give black.
        if (index < 0xF0)
            return index < SYSTEM_COLORS.length ? SYSTEM_COLORS[index] : Color.black;
        // References to the shape's own colours stop after three nested lookups, so a chain that
        // leads back to itself ends in black. Black is also used without a shape.
        Color base = depth > 2 || shape == null ? Color.black
                : resolve(shape, referencedValue(shape, index), depth + 1);
        // Bits 8..15 choose the modification and bits 16..23 are its parameter.
        return modify(base, (v >> 8) & 0xFF, (v >> 16) & 0xFF);
    }

    /** @return the colour value of the shape that the system index 0xF0..0xF7 refers to */
    private static int referencedValue(ShapeProperties shape, int index) {
        FillFormat fill = shape.getFillFormat();
        LineFormat line = shape.getLineFormat();
        switch (index) {
        case 0xF1:
            return (line.isVisible() ? line.getForeColor() : fill.getForeColor()).getValue();
        case 0xF2:
            return line.getForeColor().getValue();
        case 0xF3:
            return shape.getShadowFormat().getColor().getValue();
        case 0xF5:
            return fill.getBackColor().getValue();
        case 0xF6:
            return line.getBackColor().getValue();
        case 0xF7:
            return (fill.isFilled() ? fill.getForeColor() : line.getForeColor()).getValue();
        default:
            // 0xF0, 0xF4 and any index not listed use the fill's fore colour.
            return fill.getForeColor().getValue();
        }
    }

    /** applies the modification (low 4 bits: function; 0x20 invert, 0x40 toggle high bit, 0x80 grey) */
    private static Color modify(Color c, int mod, int param) {
        int[] rgb = { c.getRed(), c.getGreen(), c.getBlue() };
        if ((mod & 0x80) != 0) {
            // The grey weights 30/59/11 add up to 100, so pure red (255,0,0) becomes grey 76.
            int grey = (rgb[0] * 30 + rgb[1] * 59 + rgb[2] * 11) / 100;
            rgb[0] = rgb[1] = rgb[2] = grey;
        }
        for (int i = 0; i < 3; i++) {
            int x = rgb[i];
            switch (mod & 0x0F) {
            // This darkens in proportion to the parameter: x 200 with param 128 gives 100 (integer
            // division).
            case 1: x = x * param / 255; break;
            // This lightens towards white: x 100 with param 128 gives 255 - 155 * 128 / 255 = 178.
            case 2: x = 255 - (255 - x) * param / 255; break;
            case 3: x = x + param; break;
            case 4: x = x - param; break;
            case 5: x = param - x; break;
            case 6: x = x < param ? 0 : 255; break;
            default:
            }
            // The clamp comes before invert and toggle, so both work on 0..255 and stay in range.
            x = Math.max(0, Math.min(255, x));
            if ((mod & 0x20) != 0)
                x = 255 - x;
            if ((mod & 0x40) != 0)
                x ^= 0x80;
            rgb[i] = x;
        }
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    public boolean equals(Object o) {
        // Equality is on the raw value. Two values that resolve to the same colour (scheme against
        // RGB) are not equal.
        return o instanceof ShapeColor && ((ShapeColor) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return "#" + Integer.toHexString(value);
    }
}
