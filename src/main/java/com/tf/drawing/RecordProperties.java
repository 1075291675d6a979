/*
 * Static helpers that each write one shape property into a FilterRecordTable under its numeric id.
 * Every public setter goes through one of six private writers: setValue for plain 32-bit values,
 * setFixed for doubles scaled by 65536, setBit for flags packed into a group's entry, and
 * setComplex, setString and setBlip for variable-length data. Those last three store the object
 * and then record an entry with its byte length. setBit reads the entry before writing, so the
 * flags of one group build up in a single value, whatever order they are set in. The other writers
 * overwrite. Ids 0x104, 0x186 and 0x1C5 can be written either as a plain value or as a blip
 * record.
 */
package com.tf.drawing;

import com.tf.drawing.filter.ChunkArray;
import com.tf.drawing.filter.PointArray;
import com.tf.drawing.filter.RecordHolder;
import com.tf.drawing.filter.ValueArray;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.FilterRecordTable;

/**
 * Writes shape properties into a property table by their Office drawing
 * property ids. Angles, fractions and scales are 16.16 fixed point, the line
 * width is in EMUs (12700 to the point). A boolean property is a bit of the
 * last id of its group, with its "use" bit 16 places higher.
 */
public final class RecordProperties {

    /**
     * No instances: every member is static and takes the table to write as its first argument.
     */
    private RecordProperties() {
    }

    /**
     * Stores the int as an unsigned 32-bit entry value, so a negative argument keeps its bit
     * pattern: -1 becomes 0xFFFFFFFF (4294967295), not a negative long.
     */
    private static void setValue(FilterRecordTable table, int id, int value) {
        table.setEntryValue(id, value & 0xFFFFFFFFL);
    }

    /**
     * Scales by 65536 and rounds to the nearest step. For example, 45 becomes 2949120 (0x2D0000)
     * and 0.5 becomes 32768, while -90 becomes -5898240 and setValue then stores it unsigned.
     * Math.round returns a long that is cast to int, so magnitudes of 32768 or more wrap rather
     * than saturate.
     */
    private static void setFixed(FilterRecordTable table, int id, double value) {
        setValue(table, id, (int) Math.round(value * 65536));
    }

    /**
     * Reads the group value first, so flags already written by other setters of the same id
     * survive; a negative value read back counts as no bits set. The use bit is always set, and
     * only the value bit follows on. For bit 0x80 on an empty entry, on gives 0x800080, and a
     * later off gives 0x800000, which still marks the flag as explicitly cleared.
     */
    private static void setBit(FilterRecordTable table, int id, int bit, boolean on) {
        long value = Math.max(table.getEntryValue(id), 0L) | (long) bit << 16;
        // For the bits used in this class the result fits in 32 bits (the highest use bit is
        // 0x20000000), so the int cast loses nothing before setValue masks it again.
        setValue(table, id, (int) (on ? value | bit : value & ~bit));
    }

    /**
     * The entry length is the serialised size from getByteLength. The flags match setString and
     * differ from setBlip only in the last one.
     */
    private static void setComplex(FilterRecordTable table, int id, RecordHolder value) {
        table.setProperty(id, value);
        table.putEntry(id, value.getByteLength(), true, false);
    }

    /**
     * The entry length counts two bytes per char plus two for a terminating zero char, so "Arial"
     * gives 12. A null value throws at value.length() after setProperty has already stored it.
     */
    private static void setString(FilterRecordTable table, int id, String value) {
        table.setProperty(id, value);
        table.putEntry(id, 2 * value.length() + 2, true, false);
    }

    /**
     * The entry length is the blip's own length plus 8 bytes, and only blips set the last flag to
     * true.
     */
    private static void setBlip(FilterRecordTable table, int id, BlipRecord value) {
        table.setProperty(id, value);
        table.putEntry(id, value.getLength() + 8, true, true);
    }

    /** @return the fill type, 0 (solid) if none is set */
    public static int getFillType(FilterRecordTable table) {
        // Math.max turns any negative value read back into 0. If the table returns the stored
        // unsigned value, a type stored from a negative int, such as 0xFFFFFFFF from -1, is cast
        // back to that negative int.
        return (int) Math.max(table.getEntryValue(0x180), 0L);
    }

    /** Sets adjust value number code (0x147 + code). */
    public static void setAdjustValue(FilterRecordTable table, int code, int value) {
        // Adjust values take consecutive ids from 0x147, so code 0 writes 0x147 and code 9 writes
        // 0x150; code is not range-checked.
        setValue(table, 0x147 + code, value);
    }

    /**
     * Goes through setFixed, so 30.5 becomes 1998848.
     */
    public static void setRotation(FilterRecordTable table, double value) { setFixed(table, 0x004, value); }
    /**
     * Both lock flags share entry 0x07F, with use bits 0x10000 and 0x800000, and each call keeps
     * the other's bit.
     */
    public static void setLockAgainstGrouping(FilterRecordTable table, boolean on) { setBit(table, 0x07F, 0x1, on); }
    public static void setLockAspectRatio(FilterRecordTable table, boolean on) { setBit(table, 0x07F, 0x80, on); }

    /**
     * Text-box ids, margins and modes are written unchanged, with no unit conversion.
     */
    public static void setTextId(FilterRecordTable table, int value) { setValue(table, 0x080, value); }
    public static void setTextMarginLeft(FilterRecordTable table, int value) { setValue(table, 0x081, value); }
    public static void setTextMarginTop(FilterRecordTable table, int value) { setValue(table, 0x082, value); }
    public static void setTextMarginRight(FilterRecordTable table, int value) { setValue(table, 0x083, value); }
    public static void setTextMarginBottom(FilterRecordTable table, int value) { setValue(table, 0x084, value); }
    public static void setTextWrap(FilterRecordTable table, int value) { setValue(table, 0x085, value); }
    public static void setTextAnchor(FilterRecordTable table, int value) { setValue(table, 0x087, value); }
    public static void setTextFlow(FilterRecordTable table, int value) { setValue(table, 0x088, value); }
    public static void setNextLinkedShapeId(FilterRecordTable table, int value) { setValue(table, 0x08A, value); }
    public static void setTextDirection(FilterRecordTable table, int value) { setValue(table, 0x08B, value); }
    /** fFitShapeToText */
    public static void setTextWrapMode(FilterRecordTable table, boolean on) { setBit(table, 0x0BF, 0x2, on); }
    /**
     * Shares entry 0x0BF with setTextWrapMode (bit 0x2), so either call keeps the other's flag;
     * this one writes use bit 0x80000.
     */
    public static void setAutoTextMargin(FilterRecordTable table, boolean on) { setBit(table, 0x0BF, 0x8, on); }

    /**
     * Text and font name go in as string properties sized by setString, unlike the numeric
     * text-box settings around them.
     */
    public static void setTextboxText(FilterRecordTable table, String value) { setString(table, 0x0C0, value); }
    public static void setTextboxAlignment(FilterRecordTable table, int value) { setValue(table, 0x0C2, value); }
    /**
     * For example, 10.5 becomes 688128.
     */
    public static void setTextboxFontSize(FilterRecordTable table, double value) { setFixed(table, 0x0C3, value); }
    public static void setTextboxSpacing(FilterRecordTable table, double value) { setFixed(table, 0x0C4, value); }
    public static void setTextboxFont(FilterRecordTable table, String value) { setString(table, 0x0C5, value); }
    /**
     * All six text-box flags sit in entry 0x0FF; the vertical flag's use bit, 0x20000000, is the
     * highest any setter here writes.
     */
    public static void setTextboxVertical(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x2000, on); }
    public static void setTextboxFitShape(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x400, on); }
    public static void setTextboxBold(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x20, on); }
    public static void setTextboxItalic(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x10, on); }
    public static void setTextboxUnderline(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x8, on); }
    public static void setTextboxShadow(FilterRecordTable table, boolean on) { setBit(table, 0x0FF, 0x4, on); }

    /**
     * Cropping a quarter, 0.25, becomes 16384.
     */
    public static void setCropTop(FilterRecordTable table, double value) { setFixed(table, 0x100, value); }
    public static void setCropBottom(FilterRecordTable table, double value) { setFixed(table, 0x101, value); }
    public static void setCropLeft(FilterRecordTable table, double value) { setFixed(table, 0x102, value); }
    public static void setCropRight(FilterRecordTable table, double value) { setFixed(table, 0x103, value); }
    /**
     * Writes a plain value to 0x104; setPictureBlip on the next line targets the same id with a
     * blip record instead.
     */
    public static void setPictureId(FilterRecordTable table, int value) { setValue(table, 0x104, value); }
    public static void setPictureBlip(FilterRecordTable table, BlipRecord value) { setBlip(table, 0x104, value); }
    public static void setPictureTransparentColor(FilterRecordTable table, int value) { setValue(table, 0x107, value); }
    public static void setPictureContrast(FilterRecordTable table, double value) { setFixed(table, 0x108, value); }
    public static void setPictureBrightness(FilterRecordTable table, double value) { setFixed(table, 0x109, value); }
    /**
     * Bi-level and grayscale share entry 0x13F, and each keeps the other's bit.
     */
    public static void setPictureBiLevel(FilterRecordTable table, boolean on) { setBit(table, 0x13F, 0x2, on); }
    public static void setPictureGrayscale(FilterRecordTable table, boolean on) { setBit(table, 0x13F, 0x4, on); }

    /**
     * Coordinates are written unchanged; the vertices, segment info, handles and formulas that
     * follow are variable-length arrays sized by setComplex.
     */
    public static void setCoordinateLeft(FilterRecordTable table, int value) { setValue(table, 0x140, value); }
    public static void setCoordinateTop(FilterRecordTable table, int value) { setValue(table, 0x141, value); }
    public static void setCoordinateRight(FilterRecordTable table, int value) { setValue(table, 0x142, value); }
    public static void setCoordinateBottom(FilterRecordTable table, int value) { setValue(table, 0x143, value); }
    public static void setVertices(FilterRecordTable table, PointArray value) { setComplex(table, 0x145, value); }
    public static void setSegmentInfo(FilterRecordTable table, ValueArray value) { setComplex(table, 0x146, value); }
    public static void setAdjustHandles(FilterRecordTable table, ChunkArray value) { setComplex(table, 0x155, value); }
    public static void setFormulas(FilterRecordTable table, ChunkArray value) { setComplex(table, 0x156, value); }

    public static void setFillType(FilterRecordTable table, int value) { setValue(table, 0x180, value); }
    public static void setFillColor(FilterRecordTable table, int value) { setValue(table, 0x181, value); }
    public static void setFillOpacity(FilterRecordTable table, double value) { setFixed(table, 0x182, value); }
    public static void setFillBackColor(FilterRecordTable table, int value) { setValue(table, 0x183, value); }
    public static void setFillBackOpacity(FilterRecordTable table, double value) { setFixed(table, 0x184, value); }
    /**
     * Like 0x104 and 0x1C5, id 0x186 takes either a plain value here or a blip through
     * setFillBlip.
     */
    public static void setFillImage(FilterRecordTable table, int value) { setValue(table, 0x186, value); }
    public static void setFillBlip(FilterRecordTable table, BlipRecord value) { setBlip(table, 0x186, value); }
    public static void setFillAngle(FilterRecordTable table, double value) { setFixed(table, 0x18B, value); }
    public static void setFillFocus(FilterRecordTable table, int value) { setValue(table, 0x18C, value); }
    public static void setFillRectLeft(FilterRecordTable table, double value) { setFixed(table, 0x18D, value); }
    public static void setFillRectTop(FilterRecordTable table, double value) { setFixed(table, 0x18E, value); }
    public static void setFillRectRight(FilterRecordTable table, double value) { setFixed(table, 0x18F, value); }
    public static void setFillRectBottom(FilterRecordTable table, double value) { setFixed(table, 0x190, value); }
    public static void setFillShadeColors(FilterRecordTable table, PointArray value) { setComplex(table, 0x197, value); }
    public static void setFillShadeType(FilterRecordTable table, int value) { setValue(table, 0x19C, value); }
    /**
     * Use-rect and visible share entry 0x1BF, with use bits 0x20000 and 0x100000.
     */
    public static void setFillUseRect(FilterRecordTable table, boolean on) { setBit(table, 0x1BF, 0x2, on); }
    public static void setFillVisible(FilterRecordTable table, boolean on) { setBit(table, 0x1BF, 0x10, on); }

    public static void setLineColor(FilterRecordTable table, int value) { setValue(table, 0x1C0, value); }
    public static void setLineOpacity(FilterRecordTable table, double value) { setFixed(table, 0x1C1, value); }
    public static void setLineBackColor(FilterRecordTable table, int value) { setValue(table, 0x1C2, value); }
    public static void setLineType(FilterRecordTable table, int value) { setValue(table, 0x1C4, value); }
    public static void setLineFillImage(FilterRecordTable table, int value) { setValue(table, 0x1C5, value); }
    public static void setLineBlip(FilterRecordTable table, BlipRecord value) { setBlip(table, 0x1C5, value); }
    /** @param points the weight in points */
    public static void setLineWidth(FilterRecordTable table, double points) { setValue(table, 0x1CB, (int) Math.round(points * 12700)); }
    /**
     * The line width above converts points to EMUs itself, so 1.5 points becomes 19050. The miter
     * limit instead goes through setFixed, so 8.0 becomes 524288.
     */
    public static void setLineMiterLimit(FilterRecordTable table, double value) { setFixed(table, 0x1CC, value); }
    public static void setLineStyle(FilterRecordTable table, int value) { setValue(table, 0x1CD, value); }
    public static void setLineDashing(FilterRecordTable table, int value) { setValue(table, 0x1CE, value); }
    public static void setLineStartArrowhead(FilterRecordTable table, int value) { setValue(table, 0x1D0, value); }
    public static void setLineEndArrowhead(FilterRecordTable table, int value) { setValue(table, 0x1D1, value); }
    public static void setLineStartArrowWidth(FilterRecordTable table, int value) { setValue(table, 0x1D2, value); }
    public static void setLineStartArrowLength(FilterRecordTable table, int value) { setValue(table, 0x1D3, value); }
    public static void setLineEndArrowWidth(FilterRecordTable table, int value) { setValue(table, 0x1D4, value); }
    public static void setLineEndArrowLength(FilterRecordTable table, int value) { setValue(table, 0x1D5, value); }
    public static void setLineJoinStyle(FilterRecordTable table, int value) { setValue(table, 0x1D6, value); }
    public static void setLineCapStyle(FilterRecordTable table, int value) { setValue(table, 0x1D7, value); }
    /**
     * This is the only bit written in 0x1FF: value 0x8, use bit 0x80000.
     */
    public static void setLineVisible(FilterRecordTable table, boolean on) { setBit(table, 0x1FF, 0x8, on); }

    /**
     * Offsets are written unchanged as ints; opacity, the four scales, perspective and origin go
     * through setFixed.
     */
    public static void setShadowType(FilterRecordTable table, int value) { setValue(table, 0x200, value); }
    public static void setShadowColor(FilterRecordTable table, int value) { setValue(table, 0x201, value); }
    public static void setShadowHighlight(FilterRecordTable table, int value) { setValue(table, 0x202, value); }
    public static void setShadowOpacity(FilterRecordTable table, double value) { setFixed(table, 0x204, value); }
    /**
     * A negative offset keeps its bit pattern: -25400 is stored as 0xFFFF9CC8.
     */
    public static void setShadowOffsetX(FilterRecordTable table, int value) { setValue(table, 0x205, value); }
    public static void setShadowOffsetY(FilterRecordTable table, int value) { setValue(table, 0x206, value); }
    public static void setShadowSecondOffsetX(FilterRecordTable table, int value) { setValue(table, 0x207, value); }
    public static void setShadowSecondOffsetY(FilterRecordTable table, int value) { setValue(table, 0x208, value); }
    /**
     * An identity scale of 1.0 becomes 65536, and a mirrored -1.0 becomes -65536, stored as
     * 0xFFFF0000.
     */
    public static void setShadowScaleXToX(FilterRecordTable table, double value) { setFixed(table, 0x209, value); }
    public static void setShadowScaleYToX(FilterRecordTable table, double value) { setFixed(table, 0x20A, value); }
    public static void setShadowScaleXToY(FilterRecordTable table, double value) { setFixed(table, 0x20B, value); }
    public static void setShadowScaleYToY(FilterRecordTable table, double value) { setFixed(table, 0x20C, value); }
    public static void setShadowPerspectiveX(FilterRecordTable table, double value) { setFixed(table, 0x20D, value); }
    public static void setShadowPerspectiveY(FilterRecordTable table, double value) { setFixed(table, 0x20E, value); }
    public static void setShadowOriginX(FilterRecordTable table, double value) { setFixed(table, 0x210, value); }
    public static void setShadowOriginY(FilterRecordTable table, double value) { setFixed(table, 0x211, value); }
    /**
     * Enabling on an empty entry writes 0x20002 into 0x23F.
     */
    public static void setShadowEnabled(FilterRecordTable table, boolean on) { setBit(table, 0x23F, 0x2, on); }

    public static void setWrapPolygonVertices(FilterRecordTable table, PointArray value) { setComplex(table, 0x383, value); }
    public static void setWrapDistanceLeft(FilterRecordTable table, int value) { setValue(table, 0x384, value); }
    public static void setWrapDistanceTop(FilterRecordTable table, int value) { setValue(table, 0x385, value); }
    public static void setWrapDistanceRight(FilterRecordTable table, int value) { setValue(table, 0x386, value); }
    public static void setWrapDistanceBottom(FilterRecordTable table, int value) { setValue(table, 0x387, value); }
    /**
     * Hidden and behind-document share entry 0x3BF. Starting empty, setHidden(true) then
     * setBehindDocument(false) leaves 0x220002: both use bits are set, and only the hidden value
     * bit is on.
     */
    public static void setHidden(FilterRecordTable table, boolean on) { setBit(table, 0x3BF, 0x2, on); }
    public static void setBehindDocument(FilterRecordTable table, boolean on) { setBit(table, 0x3BF, 0x20, on); }
}
