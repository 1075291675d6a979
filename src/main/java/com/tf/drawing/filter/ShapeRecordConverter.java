/*
 * Turns parsed drawing records into shapes. createShape or createGroupShape makes the object, then
 * applyFlags, the anchor methods and applyTable fill it from the container's children, and
 * applyAnchor rewrites a child's anchor relative to its group's coordinate rectangle. Property
 * tables are read through static key tables that map a property id to a property key and a value
 * kind. Every id that is consumed goes into a set shared through one applyTable call, so that the
 * ids left over can be kept as raw values on the shape.
 */
package com.tf.drawing.filter;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.ArrowFormat;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipProperties;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.ChildAnchor;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GradientStop;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.LineFormat;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.RecentColors;
import com.tf.drawing.ShapeGeometryDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.filter.record.AnchorRecord;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.ExtendedFilterRecordTable;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.GroupAnchorRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.filter.record.SplitMenuColorsRecord;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * Converts drawing records into shapes and their properties: the reading
 * counterpart of ShapeRecordWriter and RecordProperties. The client records
 * (client data, client text box) belong to the host; a host subclass reads them.
 */
public class ShapeRecordConverter {

    /**
     * Value kinds for readKeys: INT and NUMBER keep the raw number, COLOR wraps it in a
     * ShapeColor, FIXED divides by 65536, POINTS divides by 12700, and BIT tests the mask in the
     * fourth column.
     */
    private static final int INT = 0, COLOR = 1, FIXED = 2, NUMBER = 3, POINTS = 4, BIT = 5;

    /** property id, key, kind of value and, for a bit, its mask */
    private static final Object[][] SHAPE_KEYS = {
        {0x004, ShapeProperties.rotation, FIXED},
        {0x07F, ShapeProperties.lockAgainstGrouping, BIT, 0x1},
        {0x07F, ShapeProperties.lockAspectRatio, BIT, 0x80},
        {0x3BF, ShapeProperties.hidden, BIT, 0x2},
        {0x3BF, ShapeProperties.behindDocument, BIT, 0x20},
    };

    /**
     * Rows are id, key, kind and, for BIT, a mask. Several rows may share one id, as with 0x0BF
     * here; each row still reads that id's value on its own.
     */
    private static final Object[][] TEXT_KEYS = {
        {0x080, TextPropertySet.ID, INT},
        {0x085, TextPropertySet.WRAP_MODE, INT},
        {0x087, TextPropertySet.ANCHOR_TYPE, INT},
        {0x088, TextPropertySet.FLOW_TYPE, INT},
        {0x089, TextPropertySet.FONT_ROTATION, INT},
        {0x08A, TextPropertySet.NEXT_LINKED_SHAPE_ID, INT},
        {0x08B, TextPropertySet.DIRECTION, INT},
        {0x0BF, TextPropertySet.FIT_TEXT_TO_SHAPE, BIT, 0x2},
        {0x0BF, TextPropertySet.AUTO_TEXT_MARGIN, BIT, 0x8},
    };

    /**
     * The WordArt rows are stored under ArrowFormat keys and end up in the shape's WordArt
     * property; the text and font entries are added separately in applyTable.
     */
    private static final Object[][] WORDART_KEYS = {
        {0x0C2, ArrowFormat.ALIGNMENT, INT},
        {0x0C3, ArrowFormat.SIZE, FIXED},
        {0x0C4, ArrowFormat.SPACING, FIXED},
        {0x0FF, ArrowFormat.VERTICAL, BIT, 0x2000},
        {0x0FF, ArrowFormat.BOLD, BIT, 0x20},
        {0x0FF, ArrowFormat.ITALIC, BIT, 0x10},
        {0x0FF, ArrowFormat.UNDERLINE, BIT, 0x8},
        {0x0FF, ArrowFormat.SHADOW, BIT, 0x4},
    };

    /**
     * Only simple picture values appear here; cropping, the transparent colour and the image are
     * built by hand in applyTable.
     */
    private static final Object[][] PICTURE_KEYS = {
        {0x108, BlipProperties.contrast, FIXED},
        {0x109, BlipProperties.brightness, FIXED},
        {0x13F, BlipProperties.grayscale, BIT, 0x4},
        {0x13F, BlipProperties.biLevel, BIT, 0x2},
    };

    /**
     * Fill rows; the fill rectangle, shade colours and image need more than one value or a complex
     * property, so applyTable reads them itself.
     */
    private static final Object[][] FILL_KEYS = {
        {0x180, FillFormat.TYPE, INT},
        {0x181, FillFormat.COLOR, COLOR},
        {0x182, FillFormat.OPACITY, FIXED},
        {0x183, FillFormat.BACK_COLOR, COLOR},
        {0x184, FillFormat.BACK_OPACITY, FIXED},
        {0x18B, FillFormat.ANGLE, FIXED},
        {0x18C, FillFormat.FOCUS, NUMBER},
        {0x19C, FillFormat.SHADE_TYPE, INT},
        {0x1BF, FillFormat.VISIBLE, BIT, 0x10},
    };

    /**
     * Line rows; the line width is a POINTS value, so a raw 25400 becomes 2.0.
     */
    private static final Object[][] LINE_KEYS = {
        {0x1C0, LineFormat.COLOR, COLOR},
        {0x1C1, LineFormat.OPACITY, FIXED},
        {0x1C2, LineFormat.BACK_COLOR, COLOR},
        {0x1C4, LineFormat.TYPE, INT},
        {0x1CB, LineFormat.WIDTH, POINTS},
        {0x1CC, LineFormat.MITER_LIMIT, FIXED},
        {0x1CD, LineFormat.STYLE, INT},
        {0x1CE, LineFormat.DASHING, INT},
        {0x1D0, LineFormat.START_ARROW_STYLE, INT},
        {0x1D1, LineFormat.END_ARROW_STYLE, INT},
        {0x1D2, LineFormat.START_ARROW_WIDTH, INT},
        {0x1D3, LineFormat.START_ARROW_LENGTH, INT},
        {0x1D4, LineFormat.END_ARROW_WIDTH, INT},
        {0x1D5, LineFormat.END_ARROW_LENGTH, INT},
        {0x1D6, LineFormat.JOIN_STYLE, INT},
        {0x1D7, LineFormat.CAP_STYLE, INT},
        {0x1FF, LineFormat.VISIBLE, BIT, 0x8},
    };

    /**
     * Shadow rows; the offsets are kept as raw integers, while the scale, perspective and origin
     * are converted from 16.16 fixed point.
     */
    private static final Object[][] SHADOW_KEYS = {
        {0x200, ShadowFormat.TYPE, INT},
        {0x201, ShadowFormat.COLOR, COLOR},
        {0x202, ShadowFormat.HIGHLIGHT, COLOR},
        {0x204, ShadowFormat.OPACITY, FIXED},
        {0x205, ShadowFormat.OFFSET_X, INT},
        {0x206, ShadowFormat.OFFSET_Y, INT},
        {0x207, ShadowFormat.SECOND_OFFSET_X, INT},
        {0x208, ShadowFormat.SECOND_OFFSET_Y, INT},
        {0x209, ShadowFormat.SCALE_X_TO_X, FIXED},
        {0x20A, ShadowFormat.SCALE_Y_TO_X, FIXED},
        {0x20B, ShadowFormat.SCALE_X_TO_Y, FIXED},
        {0x20C, ShadowFormat.SCALE_Y_TO_Y, FIXED},
        {0x20D, ShadowFormat.PERSPECTIVE_X, FIXED},
        {0x20E, ShadowFormat.PERSPECTIVE_Y, FIXED},
        {0x210, ShadowFormat.ORIGIN_X, FIXED},
        {0x211, ShadowFormat.ORIGIN_Y, FIXED},
        {0x23F, ShadowFormat.ENABLED, BIT, 0x2},
    };

    /** The drawing group's shape id clusters: the ids are taken from the shapes when writing. */
    public void applyDrawingGroup(DrawingGroupRecord record, ResourceSet resources) {
    }

    /** The drawing's shape count and last id: the ids are taken from the shapes when writing. */
    public void applyDrawing(DrawingInfoRecord record, ShapeContainer context) {
    }

    /** Stores the split menu colours (fill, line, shadow, 3-D) in the recent colours. */
    public void applySplitMenuColors(SplitMenuColorsRecord record, RecentColors colors) {
        // A missing record or colour set leaves the recent colours as they were.
        if (record == null || colors == null) {
            return;
        }
        // Each 32-bit value is narrowed to int and stored in slots 0 to 3, in record order.
        colors.setRecentColor(0, (int) record.first);
        colors.setRecentColor(1, (int) record.second);
        colors.setRecentColor(2, (int) record.third);
        colors.setRecentColor(3, (int) record.fourth);
    }

    /**
     * Puts the default fill, line and shadow formats of the drawing group's shapes
     * into the map, under the keys of the formats.
     */
    public static void applyTableTo(FilterRecordTable table, Hashtable properties) {
        // The set only satisfies readKeys here; ids left over are not kept.
        Set used = new HashSet();
        // Nothing else applies to these defaults, so only the fill, line and shadow rows are read.
        Map fill = readKeys(table, FILL_KEYS, used), line = readKeys(table, LINE_KEYS, used),
                shadow = readKeys(table, SHADOW_KEYS, used);
        // Unlike applyTable, all three formats are always put, even from an empty map.
        FillFormat fillFormat = new FillFormat();
        fillFormat.setPropertyMap(fill);
        properties.put(ShapeProperties.FILL_FORMAT, fillFormat);
        LineFormat lineFormat = new LineFormat();
        lineFormat.setPropertyMap(line);
        properties.put(ShapeProperties.LINE_FORMAT, lineFormat);
        ShadowFormat shadowFormat = new ShadowFormat();
        shadowFormat.setPropertyMap(shadow);
        properties.put(ShapeProperties.SHADOW_FORMAT, shadowFormat);
    }

    /**
     * @return A shape of the type of the shape container's FSP record, or null
     * for the patriarch of the drawing and for other records.
     */
    public ShapeProperties createShape(GroupFilterNode record) {
        // Only a record of type 61444 is searched, for a child with id 61450; anything else gives
        // no flags and so null.
        ShapeFlagsRecord flags = record.getType() == 61444
                ? (ShapeFlagsRecord) record.getChildById(61450) : null;
        // A set 0x4 bit in the flags also yields null, even when the record has the right type.
        if (flags == null || (flags.flags & 0x4) != 0) {
            return null;
        }
        AutoShape shape = new AutoShape();
        shape.setShapeType(flags.getShapeType());
        // Defaults are applied after the type is set, since they depend on it.
        ShapeGeometryDefaults.applyDefaults(shape);
        return shape;
    }

    public GroupShape createGroupShape(GroupFilterNode record) {
        return new GroupShape();
    }

    /** Id, type and flips of the FSP record. */
    public void applyFlags(ShapeFlagsRecord record, ShapeProperties shape) {
        // The flips come from the flags record itself, so they override whatever the shape had
        // before.
        shape.setShapeId(record.getShapeId());
        shape.setShapeType(record.getShapeType());
        shape.setFlipH(record.isFlipH());
        shape.setFlipV(record.isFlipV());
    }

    /** Client text box: read by the host. */
    public void applyClientTextbox(DrawingRecord record, ShapeProperties shape) {
    }

    /** Client data: read by the host. */
    public void applyClientData(DrawingRecord record, ShapeProperties shape) {
    }

    /** A child or client anchor: left, top, right, bottom. */
    public void applyAnchorRecord(AnchorRecord record, ShapeProperties shape) {
        // The anchor is absolute here; applyAnchor makes it relative once the group rectangle is
        // known.
        shape.setAnchor(new ShapeAnchor(toRectangle(record)));
    }

    public void applyExtendedTable(ExtendedFilterRecordTable table, ShapeProperties shape) {
        // The extended table goes through the same key tables as the main table.
        applyTable(table, shape);
    }

    /** @return The group's coordinate rectangle, in which its children are anchored. */
    public ShapeAnchor readGroupAnchor(GroupAnchorRecord record, GroupShape group) {
        // The group argument is not consulted; the rectangle comes from the record alone.
        return new ShapeAnchor(toRectangle(record));
    }

    /** Makes the shape's anchor relative to the coordinate rectangle of its group. */
    public void applyAnchor(ShapeProperties shape, ShapeAnchor groupAnchor) {
        // Only a shape whose anchor is a ShapeAnchor is changed; a null shape or group rectangle
        // leaves everything as it is.
        if (shape == null || groupAnchor == null || !(shape.getAnchor() instanceof ShapeAnchor)) {
            return;
        }
        // The absolute bounds are converted into a rectangle relative to the group's coordinate
        // rectangle by ShapeUtil.toRelativeRect.
        Rectangle bounds = ((ShapeAnchor) shape.getAnchor()).getBounds();
        shape.setAnchor(new ChildAnchor(
                com.tf.drawing.util.ShapeUtil.toRelativeRect(groupAnchor.getBounds(), bounds)));
    }

    private static Rectangle toRectangle(AnchorRecord r) {
        // Converts edges into a size: left 100, top 50, right 300, bottom 150 give x 100, y 50,
        // width 200, height 100.
        return new Rectangle(r.left, r.top,
                r.right - r.left, r.bottom - r.top);
    }

    /**
     * Applies the property table to the shape: its own properties, the fill, line,
     * shadow, text, WordArt and picture formats, its path; ids it does not know
     * are kept in the shape's properties map, to be written back.
     */
    public void applyTable(FilterRecordTable table, ShapeProperties shape) {
        // A table without entries leaves the shape untouched, including its existing formats.
        if (table.getEntries() == null) {
            return;
        }
        // Every id read below must pass through has so that it lands in this set; an id read any
        // other way would also be copied again as an unknown property at the end.
        Set used = new HashSet();

        Map values = readKeys(table, SHAPE_KEYS, used);
        // Adjust value i comes from id 0x147 + i, and only the ids present are set.
        for (int i = 0; i < ShapeProperties.adjustValues.length; i++) {
            if (has(table, 0x147 + i, used)) {
                values.put(ShapeProperties.adjustValues[i], new Integer(value(table, 0x147 + i)));
            }
        }
        // The non-short-circuit | runs every has call, so each present id is marked used; with ||
        // the later ids would be left over and stored a second time as unknowns.
        if (has(table, 0x140, used) | has(table, 0x141, used) | has(table, 0x142, used) | has(table, 0x143, used)) {
            // Missing edges default to 0 for left and top and 21600 for right and bottom. With
            // right 10800 and no left, the width is 10800 - 0 = 10800.
            int left = value(table, 0x140, 0), top = value(table, 0x141, 0);
            values.put(ShapeProperties.coordinateSpace, new BoundsProperties(left, top,
                    value(table, 0x142, 21600) - left, value(table, 0x143, 21600) - top));
        }
        if (has(table, 0x384, used) | has(table, 0x385, used) | has(table, 0x386, used) | has(table, 0x387, used)) {
            // Insets take top, left, bottom, right, so ids 0x385, 0x384, 0x387 and 0x386 are
            // passed in that order. Any missing side keeps the key's default.
            Insets wrap = (Insets) ShapeProperties.wrapDistance.getDefault();
            values.put(ShapeProperties.wrapDistance, new Insets(value(table, 0x385, wrap.top),
                    value(table, 0x384, wrap.left), value(table, 0x387, wrap.bottom), value(table, 0x386, wrap.right)));
        }
        if (has(table, 0x383, used)) {
            values.put(ShapeProperties.wrapPolygonVertices, toPoints((RecordHolder) table.getProperty(0x383)));
        }
        // Both ids are marked used before the type test, so on a shape that is not an AutoShape
        // they are dropped rather than kept as unknowns.
        if ((has(table, 0x145, used) | has(table, 0x146, used)) && shape instanceof AutoShape) {
            values.put(AutoShape.PATH, new VmlShapeAdapter((RecordHolder) table.getProperty(0x145),
                    (RecordHolder) table.getProperty(0x146)));
        }
        // The call exists only to mark 0x303 as used, so the value is neither applied nor kept.
        has(table, 0x303, used); // the connector style follows from the shape type
        // The shape's own map is set before the formats, which are set through their own setters
        // below.
        shape.setPropertyMap(values);

        Map fill = readKeys(table, FILL_KEYS, used);
        // Each edge is a 16.16 fixed value, so 0x8000 gives 0.5; a missing edge reads as 0.
        if (has(table, 0x18D, used) | has(table, 0x18E, used) | has(table, 0x18F, used) | has(table, 0x190, used)) {
            fill.put(FillFormat.RECT, new RelativeRectangle(fixed(table, 0x18D), fixed(table, 0x18E),
                    fixed(table, 0x18F), fixed(table, 0x190)));
        }
        if (has(table, 0x197, used)) {
            Point[] points = toPoints((RecordHolder) table.getProperty(0x197));
            GradientStop[] stops = new GradientStop[points.length];
            for (int i = 0; i < stops.length; i++) {
                // In each point, x is the colour and y the position in 16.16 fixed point; y 32768
                // puts the stop at 0.5.
                stops[i] = new GradientStop(new ShapeColor(points[i].x), points[i].y / 65536.0);
            }
            fill.put(FillFormat.SHADE_COLORS, stops);
        }
        readImage(table, 0x186, FillFormat.IMAGE, fill, used);
        // When the table has no fill values, setFillFormat is not called and the shape keeps its
        // current fill; the same holds for the other formats below.
        if (!fill.isEmpty()) {
            FillFormat format = new FillFormat();
            format.setPropertyMap(fill);
            shape.setFillFormat(format);
        }

        Map line = readKeys(table, LINE_KEYS, used);
        readImage(table, 0x1C5, LineFormat.FILL_IMAGE, line, used);
        if (!line.isEmpty()) {
            LineFormat format = new LineFormat();
            format.setPropertyMap(line);
            shape.setLineFormat(format);
        }

        Map shadow = readKeys(table, SHADOW_KEYS, used);
        if (!shadow.isEmpty()) {
            ShadowFormat format = new ShadowFormat();
            format.setPropertyMap(shadow);
            shape.setShadowFormat(format);
        }

        Map text = readKeys(table, TEXT_KEYS, used);
        if (has(table, 0x081, used) | has(table, 0x082, used) | has(table, 0x083, used) | has(table, 0x084, used)) {
            // the margins are in EMUs, 635 to the twip
            Insets margin = (Insets) TextPropertySet.MARGIN.getDefault();
            // Each default is multiplied by 635 before the division, so a missing side comes back
            // as the default unchanged. A present value of 91440 gives 144, and any remainder is
            // truncated.
            text.put(TextPropertySet.MARGIN, new Insets(value(table, 0x082, margin.top * 635) / 635,
                    value(table, 0x081, margin.left * 635) / 635, value(table, 0x084, margin.bottom * 635) / 635,
                    value(table, 0x083, margin.right * 635) / 635));
        }
        if (!text.isEmpty()) {
            TextPropertySet format = new TextPropertySet();
            format.setPropertyMap(text);
            shape.setTextProperties(format);
        }

        Map wordArt = readKeys(table, WORDART_KEYS, used);
        if (has(table, 0x0C0, used)) {
            // The text and font are stored as the table's complex property objects, not as
            // converted values.
            wordArt.put(ArrowFormat.TEXT, table.getProperty(0x0C0));
        }
        if (has(table, 0x0C5, used)) {
            wordArt.put(ArrowFormat.FONT, table.getProperty(0x0C5));
        }
        if (!wordArt.isEmpty()) {
            ArrowFormat format = new ArrowFormat();
            format.setPropertyMap(wordArt);
            shape.setWordArtProperty(format);
        }

        Map picture = readKeys(table, PICTURE_KEYS, used);
        if (has(table, 0x100, used) | has(table, 0x101, used) | has(table, 0x102, used) | has(table, 0x103, used)) {
            // The first two values are used as given, while the last two are taken as 1 minus
            // their value. For example, 0x103 = 0x4000 (0.25) gives 0.75.
            picture.put(BlipProperties.cropBounds, new RelativeRectangle(fixed(table, 0x102), fixed(table, 0x100),
                    1.0 - fixed(table, 0x103), 1.0 - fixed(table, 0x101)));
        }
        if (has(table, 0x107, used)) {
            int c = value(table, 0x107);
            // The low byte is red, the next green and the next blue; for example, 0x0000FF gives
            // pure red.
            picture.put(BlipProperties.transparentColor, new Color(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF));
        }
        // An inline blip becomes an ImageBuffer; otherwise the value is kept as an index into the
        // image store.
        readImage(table, 0x104, BlipProperties.imageIndex, picture, used);
        if (!picture.isEmpty()) {
            BlipProperties format = new BlipProperties();
            format.setPropertyMap(picture);
            shape.setBlipProperty(format);
        }

        // Any entry whose id was never marked used is kept, so it can be written back unchanged.
        Map unknowns = new HashMap();
        OptionFlags[] entries = table.getEntries();
        for (int i = 0; i < entries.length; i++) {
            Integer id = new Integer(entries[i].options);
            Object complex = table.getProperty(entries[i].options);
            if (used.contains(id)) {
                continue;
            }
            // A simple entry keeps its size field as the value. A complex entry is kept only when
            // its property is a RecordHolder; other complex entries are dropped.
            if (!entries[i].complex) {
                unknowns.put(id, new Integer((int) entries[i].size));
            } else if (complex instanceof RecordHolder) {
                unknowns.put(id, complex);
            }
        }
        // The raw map is set only when something is left over, so a fully understood table does
        // not replace the shape's existing properties.
        if (!unknowns.isEmpty()) {
            shape.setProperties(unknowns);
        }
    }

    /* @return whether the table has the id; a present id is added to the used ids */
    private static boolean has(FilterRecordTable table, int id, Set used) {
        // A value of -1 means the id is absent, so a property whose stored value is -1 also reads
        // as missing.
        if (table.getEntryValue(id) == -1) {
            return false;
        }
        used.add(new Integer(id));
        return true;
    }

    /**
     * This version has no check for a missing id; callers test with has first.
     */
    private static int value(FilterRecordTable table, int id) {
        return (int) table.getEntryValue(id);
    }

    /**
     * Returns missing in place of -1, so a defaulted side or edge can be passed straight through.
     */
    private static int value(FilterRecordTable table, int id, int missing) {
        long value = table.getEntryValue(id);
        return value == -1 ? missing : (int) value;
    }

    /**
     * A missing id gives 0.0; 98304 gives 1.5.
     */
    private static double fixed(FilterRecordTable table, int id) {
        return value(table, id, 0) / 65536.0;
    }

    /**
     * Builds one format's map from the key table. An id that is absent is skipped and adds no key.
     */
    private static Map readKeys(FilterRecordTable table, Object[][] keys, Set used) {
        Map values = new HashMap();
        for (int i = 0; i < keys.length; i++) {
            int id = ((Integer) keys[i][0]).intValue();
            if (!has(table, id, used)) {
                continue;
            }
            int v = value(table, id);
            Object value;
            switch (((Integer) keys[i][2]).intValue()) {
            case INT:
                value = new Integer(v);
                break;
            case COLOR:
                value = new ShapeColor(v);
                break;
            case FIXED:
                value = new Double(v / 65536.0);
                break;
            case NUMBER:
                value = new Double(v);
                break;
            case POINTS:
                value = new Double(v / 12700.0);
                break;
            default:
                int bit = ((Integer) keys[i][3]).intValue();
                // Here << binds tighter than &, so the high 16 bits are tested: they mark which
                // flags are in use. With mask 0x80, 0x00800080 gives true, 0x00800000 gives false,
                // and 0x00000080 is skipped.
                if ((v & bit << 16) == 0) {
                    continue; // the bit is not in use
                }
                value = Boolean.valueOf((v & bit) != 0);
            }
            values.put(keys[i][1], value);
        }
        return values;
    }

    /* An image: a store index, or a blip of its own. */
    private static void readImage(FilterRecordTable table, int id, PropertyKey key, Map values, Set used) {
        // The id is marked used even when it holds a store index rather than a blip.
        if (!has(table, id, used)) {
            return;
        }
        Object blip = table.getProperty(id);
        if (blip instanceof BlipRecord) {
            // The decoded bytes and the image type are passed along as they are; decoding happens
            // in BlipRecord.
            values.put(key, new ImageBuffer(((BlipRecord) blip).getDecodedData(), ((BlipRecord) blip).getImageType()));
        } else {
            values.put(key, new Integer(value(table, id)));
        }
    }

    private static Point[] toPoints(RecordHolder holder) {
        // Each child of the holder has to be a Point, or the cast fails.
        Point[] points = new Point[holder.getSize()];
        for (int i = 0; i < points.length; i++) {
            points[i] = (Point) holder.getChild(i);
        }
        return points;
    }
}
