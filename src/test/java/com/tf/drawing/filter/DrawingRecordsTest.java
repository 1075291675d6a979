/*
 * Builds binary drawing records by hand and reads them into a DrawingDocument, builds record trees
 * from a document, and writes a document out and reads it back to compare shapes, groups, formats
 * and images. The helpers write little-endian records: an 8-byte header of a 16-bit word holding
 * version in its low 4 bits and instance above, a 16-bit type and a 32-bit body length, then the
 * body. Containers use version 0xF and nest other records as their body; a shape container starts
 * with a flags record holding the shape type as instance, an id and a flags word. The last tests
 * check that cut-short, flagless and unknown records are refused or skipped.
 */
package com.tf.drawing.filter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Insets;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.AutoShape;
import com.tf.drawing.ChildAnchor;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.Rule;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeGeometryDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;

class DrawingRecordsTest {
    private static final byte[] PNG = "not decoded, stored as is".getBytes();

    // ---- little-endian record bytes ----

    static byte[] rec(int verInst, int type, byte[]... parts) {
        // Joins the parts into the body, then prefixes the header: rec(0x62, 0xF007, head) starts
        // 62 00 07 F0 and then the 36-byte length as 24 00 00 00.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts)
            body.writeBytes(p);
        return ByteBuffer.allocate(8 + body.size()).order(ByteOrder.LITTLE_ENDIAN).putShort((short) verInst)
                .putShort((short) type).putInt(body.size()).put(body.toByteArray()).array();
    }

    static byte[] le(int... values) {
        // Four bytes per value, low byte first, so le(7) is 07 00 00 00.
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values)
            b.putInt(v);
        return b.array();
    }

    /** a property table of simple (id, value) entries */
    static byte[] fopt(int... idValues) {
        // Each entry is a 16-bit id and a 32-bit value, 6 bytes, so n pairs take 3 × 2n bytes; the
        // header gets version 3 and the entry count as instance, so two pairs give 0x23.
        ByteBuffer b = ByteBuffer.allocate(3 * idValues.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < idValues.length; i += 2)
            b.putShort((short) idValues[i]).putInt(idValues[i + 1]);
        return rec(0x3 | idValues.length / 2 << 4, 0xF00B, b.array());
    }

    static byte[] shape(int type, int id, int flags, byte[]... rest) {
        // Arrays.copyOf leaves rest.length empty slots after the flags record, which arraycopy
        // then fills in order; the flags record has version 2 and the shape type as instance.
        byte[][] parts = Arrays.copyOf(new byte[][] {rec(0x2 | type << 4, 0xF00A, le(id, flags))}, rest.length + 1);
        System.arraycopy(rest, 0, parts, 1, rest.length);
        return rec(0xF, 0xF004, parts);
    }

    /** a PNG blip record and a blip store entry for it, with the blip inline or at an offset in the delay stream */
    static byte[] blip() {
        // Instance 0x6E0, a 16-byte zero uid, one byte 0xFF, then the picture bytes.
        return rec(0x6E0 << 4, 0xF01E, new byte[16], new byte[] {(byte) 0xFF}, PNG);
    }

    static byte[] bse(boolean inline, int refCount, int delayOffset) {
        // The 36-byte entry head: two type bytes of 6, a 16-byte zero uid, a 16-bit 0xFF, then the
        // blip's length, the reference count, the offset in the delay stream and a final 0.
        byte[] head = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN).put((byte) 6).put((byte) 6)
                .put(new byte[16]).putShort((short) 0xFF).putInt(blip().length).putInt(refCount)
                .putInt(delayOffset).putInt(0).array();
        // Version 2, instance 6; when not inline the entry carries no blip and the reader has to
        // find it at delayOffset in the data stream.
        return rec(0x62, 0xF007, head, inline ? blip() : new byte[0]);
    }

    static byte[] dgg(byte[]... bses) {
        // Holds a record of six ints, a blip store whose instance is the entry count, a property
        // table whose 0x181 value the read test expects as the default fill colour, and a record
        // of four ints with instance 4.
        return rec(0xF, 0xF000, rec(0, 0xF006, le(1026, 2, 2, 1, 1, 2)), rec(0xF | bses.length << 4, 0xF001, bses),
                fopt(0x181, 0x08000004), rec(0x40, 0xF11E, le(0x0800000D, 0x0800000C, 0x08000017, 0x100000F7)));
    }

    /** a drawing: a flipped, rotated rectangle with formats, a group with an ellipse, a rule, a background */
    static byte[] drawing() {
        // The read test expects flags 0xA40 as a horizontal flip only, 45 << 16 as a rotation of
        // 45.0, 25400 as a line weight of 2.0, and anchor ints left 100, top 200, right 1100,
        // bottom 700 as a 1000 by 500 rectangle.
        byte[] rect = shape(1, 1025, 0xA40, fopt(0x004, 45 << 16, 0x181, 0xFF, 0x1CB, 25400, 0x23F, 0x20002, 0x087, 1),
                rec(0, 0xF010, le(100, 200, 1100, 700)), rec(0, 0xF0EE, le(7)));
        // The group's first container gives its own coordinate space, 0..1000 each way, and its
        // bounds 0..2000; the ellipse's anchor 0, 0, 500, 1000 in that space becomes right 0.5 and
        // bottom 1.0.
        byte[] group = rec(0xF, 0xF003,
                rec(0xF, 0xF004, rec(0x1, 0xF009, le(0, 0, 1000, 1000)), rec(0x2, 0xF00A, le(1026, 0x201)),
                        rec(0, 0xF010, le(0, 0, 2000, 2000))),
                shape(3, 1027, 0xA02, rec(0, 0xF00F, le(0, 0, 500, 1000))));
        // Inside the 0xF002 container: an info record with instance 1, the top 0xF003 group with a
        // type 0 patriarch first, a 0xF005 container with one connector rule, and a background
        // shape whose fill the read test finds on the current shape.
        return rec(0xF, 0xF002, rec(0x10, 0xF008, le(3, 1027)),
                rec(0xF, 0xF003, shape(0, 1024, 0x5, rec(0x1, 0xF009, le(0, 0, 0, 0))), rect, group),
                rec(0xF, 0xF005, rec(0x1, 0xF012, le(2, 1025, 1027, 1028, 1, 2))),
                rec(0, 0xF0EE, le(1)),
                shape(1, 1029, 0xE00, fopt(0x181, 0x00FF00)));
    }

    static DrawingRecordReader reader() {
        return new DrawingRecordReader(new ShapeRecordConverter());
    }

    // ---- the jobs ----

    @Test
    void readShapesReadsShapesGroupsRulesAndBackground() {
        DrawingDocument doc = new DrawingDocument(null);
        // Of the top group's patriarch, rectangle and group, only the last two land in the shape
        // list.
        reader().readShapes(drawing(), doc);

        assertEquals(2, doc.getShapeList().size());
        ShapeProperties rect = doc.getShapeList().get(0);
        assertTrue(rect instanceof AutoShape);
        assertEquals(1, rect.getShapeType());
        assertEquals(1025, rect.getShapeId());
        assertTrue(rect.isFlipH());
        assertFalse(rect.isFlipV());
        assertEquals(45.0, rect.getRotation());
        assertEquals(new Rectangle(100, 200, 1000, 500), ((ShapeAnchor) rect.getAnchor()).getBounds());
        assertEquals(0xFF, rect.getFillFormat().getForeColor().getValue());
        assertEquals(2.0, rect.getLineFormat().getLineWeight());
        assertTrue(rect.getShadowFormat().isEnabled());
        assertEquals(1, rect.getTextProperties().getAnchorType());
        assertSame(doc, rect.getFormatting());

        GroupShape group = (GroupShape) doc.getShapeList().get(1);
        assertEquals(new Rectangle(0, 0, 2000, 2000), ((ShapeAnchor) group.getAnchor()).getBounds());
        assertEquals(1, group.getChildCount());
        ShapeProperties ellipse = group.getChild(0);
        assertEquals(3, ellipse.getShapeType());
        assertSame(group, ellipse.getFormatting());
        RelativeRectangle r = ((ChildAnchor) ellipse.getAnchor()).getRelativeRect();
        assertEquals(0.5, r.getRight());
        assertEquals(1.0, r.getBottom());

        // the rule joins only the shapes at the connector's level: the ellipse is in a group
        Rule rule = doc.getRules().getRule(1028);
        // The rule record lists 1025, 1027 and connector 1028 with sites 1 and 2; only the 1025
        // end is kept, so shape B reads 0.
        assertEquals(1025, rule.getShapeA());
        assertEquals(1, rule.getSiteA());
        assertEquals(0, rule.getShapeB());

        assertEquals(0x00FF00, doc.getCurrentShape().getFillFormat().getForeColor().getValue());
    }

    @Test
    void readShapeReadsOneShapeContainer() {
        // A type 20 shape whose 0x1D1 entry is expected to read as end arrow style 1.
        ShapeProperties s = reader().readShape(shape(20, 7, 0xA00, fopt(0x1D1, 1)));
        assertEquals(20, s.getShapeType());
        assertEquals(1, s.getLineFormat().getEndArrowStyle());

        // a grayscale picture: fPictureGray is 0x4, fPictureBiLevel 0x2
        ShapeProperties picture = reader().readShape(shape(75, 8, 0xA00, fopt(0x13F, 0x60004)));
        // 0x60004 holds 0x4 and 0x2 in its upper 16 bits but only 0x4 in its lower, and only
        // grayscale is expected to come out set.
        assertTrue(picture.getBlipProperty().getGrayscale());
        assertFalse(picture.getBlipProperty().getBiLevel());
    }

    @Test
    void applyRecordBytesFillsImagesAndDefaults() {
        DrawingDocument doc = new DrawingDocument(null);
        // The entry carries its blip inline, so no delay stream is needed; its image is registered
        // under index 1.
        reader().applyRecordBytes(dgg(bse(true, 1, 0)), doc);

        ImageBuffer image = doc.getImageRegistry().getImage(1);
        assertEquals(4, image.getFormat());
        assertArrayEquals(PNG, image.getData());
        // The drawing group's property table becomes the document's default fill colour.
        assertEquals(0x08000004, ((FillFormat) doc.getProperties().get(ShapeProperties.FILL_FORMAT)).getForeColor().getValue());
    }

    @Test
    void applyRecordBytesWithDataReadsPicturesFromTheDelayStream() {
        DrawingDocument doc = new DrawingDocument(null);
        // Five leading bytes put the blip at offset 5, where both entries point.
        byte[] stream = new byte[5 + blip().length];
        System.arraycopy(blip(), 0, stream, 5, blip().length);
        reader().applyRecordBytesWithData(dgg(bse(false, 1, 5), bse(false, 0, 5)), doc, stream);

        // The two entries differ only in reference count, 1 and 0, and a single image results.
        assertEquals(1, doc.getImageRegistry().size());
        assertArrayEquals(PNG, doc.getImageRegistry().getImage(1).getData());
    }

    /** a drawing with a formatted rectangle and a group of two shapes, and one picture */
    static DrawingDocument document() {
        DrawingDocument doc = new DrawingDocument(null);
        AutoShape rect = autoShape(1, 1025);
        rect.setFlipV(true);
        rect.setRotation(30);
        rect.setAnchor(new ShapeAnchor(new Rectangle(10, 20, 300, 400)));
        FillFormat fill = new FillFormat();
        fill.setProperty(FillFormat.COLOR, new ShapeColor(0x123456));
        fill.setOpacity(0.5);
        rect.setFillFormat(fill);
        LineFormat line = new LineFormat();
        line.setLineWeight(2.25);
        line.setDashStyle(3);
        rect.setLineFormat(line);
        ShadowFormat shadow = new ShadowFormat();
        shadow.setEnabled(true);
        shadow.setOffsetX(12700);
        rect.setShadowFormat(shadow);
        TextPropertySet text = new TextPropertySet();
        text.setMargin(new Insets(10, 20, 30, 40));
        text.setAnchorType(4);
        rect.setTextProperties(text);
        doc.getShapeList().add(rect);
        rect.setFormatting(doc);

        GroupShape group = new GroupShape();
        group.setAnchor(new ShapeAnchor(new Rectangle(0, 0, 800, 600)));
        for (int i = 0; i < 2; i++) {
            AutoShape child = autoShape(3, 1027 + i);
            // Child i spans 0.25 × i to 0.25 × i + 0.5 across and the top half, so the two
            // ellipses overlap by a quarter of the group's width.
            child.setAnchor(new ChildAnchor(new RelativeRectangle(0.25 * i, 0, 0.25 * i + 0.5, 0.5)));
            group.addShape(child);
        }
        doc.getShapeList().add(group);
        group.setFormatting(doc);
        doc.getImageRegistry().setImage(1, 4, PNG);
        return doc;
    }

    static AutoShape autoShape(int type, long id) {
        AutoShape s = new AutoShape();
        s.setShapeType(type);
        ShapeGeometryDefaults.applyDefaults(s);
        s.setShapeId(id);
        return s;
    }

    @Test
    void builderBuildsTheDrawingAndTheDrawingGroupRecords() {
        DrawingDocument doc = document();
        ShapeRecordBuilder builder = new ShapeRecordBuilder(new TestWriter());

        GroupFilterNode dg = builder.buildDrawingContainer(doc, 0);
        assertEquals(0xF002, dg.getType());
        // Drawing 0 is expected to carry instance 1 on its info record.
        assertEquals(1, dg.getChildren()[0].getHeader().getInstance());
        assertEquals(3, ((DrawingInfoRecord) dg.getChildren()[0]).shapeCount);
        GroupFilterNode shapes = (GroupFilterNode) dg.getChildren()[1];
        assertEquals(3, shapes.getChildCount());                         // patriarch, rectangle, group
        ShapeFlagsRecord fsp = (ShapeFlagsRecord) ((GroupFilterNode) shapes.getChildren()[1]).getChildById(0xF00A);
        assertEquals(1, fsp.getShapeType());
        assertEquals(1025, fsp.getShapeId());
        // 0xA80 for the vertically flipped rectangle, beside 0xA40 read as a horizontal flip in
        // the read test.
        assertEquals(0xA80, fsp.flags);
        GroupFilterNode group = (GroupFilterNode) shapes.getChildren()[2];
        assertEquals(0xF003, group.getType());
        assertEquals(3, group.getChildCount());                          // group header, two children
        assertEquals(RecordHelper.computeSize(shapes) + 8 + 16, dg.getLength());

        GroupFilterNode dgg = builder.buildDrawingGroupContainer(doc);
        assertEquals(0xF001, dgg.getChildren()[1].getType());
        // The image registered with format 4 comes out with blip type 6, the same pairing the read
        // test makes from an entry typed 6.
        BlipStoreEntryRecord bse = (BlipStoreEntryRecord) ((GroupFilterNode) dgg.getChildren()[1]).getChildren()[0];
        assertEquals(6, bse.blipType);
        assertArrayEquals(PNG, bse.getBlipData());
    }

    @Test
    void writtenAndReadBackTheDocumentHasTheSameShapesGroupsAndFormats() {
        DrawingDocument doc = document();
        ShapeRecordBuilder builder = new ShapeRecordBuilder(new TestWriter());
        DrawingDocument copy = new DrawingDocument(null);
        reader().readShapeRecords(builder.buildDrawingContainer(doc, 0), copy);
        reader().applyRecord(builder.buildDrawingGroupContainer(doc), copy);

        assertEquals(2, copy.getShapeList().size());
        ShapeProperties a = doc.getShapeList().get(0), b = copy.getShapeList().get(0);
        assertEquals(a.getShapeType(), b.getShapeType());
        assertEquals(a.getShapeId(), b.getShapeId());
        assertEquals(a.isFlipV(), b.isFlipV());
        assertEquals(a.getRotation(), b.getRotation());
        assertEquals(((ShapeAnchor) a.getAnchor()).getBounds(), ((ShapeAnchor) b.getAnchor()).getBounds());
        assertEquals(a.getFillFormat(), b.getFillFormat());
        assertEquals(a.getLineFormat(), b.getLineFormat());
        assertEquals(a.getShadowFormat(), b.getShadowFormat());
        assertEquals(a.getTextProperties(), b.getTextProperties());

        GroupShape g = (GroupShape) copy.getShapeList().get(1);
        assertEquals(new Rectangle(0, 0, 800, 600), ((ShapeAnchor) g.getAnchor()).getBounds());
        assertEquals(2, g.getChildCount());
        for (int i = 0; i < 2; i++) {
            RelativeRectangle r = ((ChildAnchor) g.getChild(i).getAnchor()).getRelativeRect();
            assertEquals(0.25 * i, r.getLeft());
            assertEquals(0.25 * i + 0.5, r.getRight());
            assertEquals(1027 + i, g.getChild(i).getShapeId());
        }
        assertArrayEquals(PNG, copy.getImageRegistry().getImage(1).getData());
    }

    @Test
    void metafileBlipsCarryTheirFrameAndAreWrittenAsRead() {
        // a placeable WMF of 2000 x 1000 units at 1000 units per inch
        byte[] wmf = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN).putInt(0x9AC6CDD7).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putShort((short) 2000).putShort((short) 1000)
                .putShort((short) 1000).array();
        DrawingDocument doc = new DrawingDocument(null);
        doc.getImageRegistry().setImage(1, 2, wmf);
        GroupFilterNode store = (GroupFilterNode) new ShapeRecordBuilder(new TestWriter()).buildDrawingGroupContainer(doc).getChildren()[1];
        ByteBuffer written = ByteBuffer.wrap(((BlipStoreEntryRecord) store.getChildren()[0]).getBlip().serialize())
                .order(ByteOrder.LITTLE_ENDIAN);
        // 2000 by 1000 units at 1000 per inch is 2 by 1 inches, which at 914400 EMUs an inch gives
        // 1828800 by 914400; the frame begins after a 16-byte uid and 4 more bytes.
        assertArrayEquals(new int[] {0, 0, 2000, 1000, 1828800, 914400}, new int[] {written.getInt(20),
                written.getInt(24), written.getInt(28), written.getInt(32), written.getInt(36), written.getInt(40)});

        // read with an odd instance, so with a second uid, and written back
        byte[] uids = new byte[32];
        // The second uid is filled with 7s so the round trip compares two distinct uids.
        Arrays.fill(uids, 16, 32, (byte) 7);
        byte[] body = ByteBuffer.allocate(32 + 34 + 3).order(ByteOrder.LITTLE_ENDIAN).put(uids)
                .put(le(40, 0, 0, 2000, 1000, 1828800, 914400, 3)).put(new byte[] {0, (byte) 0xFE, 1, 2, 3}).array();
        // Instance 0x217 is odd; the read blip is expected to serialize back to exactly the body
        // it came from.
        DrawingRecord read = new RecordReader(rec(0x217 << 4, 0xF01B, body)).readRecord();
        assertArrayEquals(body, ((BlipRecord) read).serialize());
    }

    // ---- refused bytes ----

    @Test
    void bytesCutShortAreRefused() {
        // Dropping the last 10 bytes leaves record lengths pointing past the end.
        byte[] cut = Arrays.copyOf(drawing(), drawing().length - 10);
        assertThrows(IndexOutOfBoundsException.class, () -> reader().readShapes(cut, new DrawingDocument(null)));
        // Five bytes cannot hold the 8-byte header.
        assertThrows(IndexOutOfBoundsException.class, () -> new RecordReader(new byte[5]).readRecord());
    }

    @Test
    void recordsOfAnUnknownTypeAreNotShapes() {
        // A 0xF0EE container is not read as a shape even with a valid flags record inside.
        assertNull(reader().readShape(rec(0xF, 0xF0EE, rec(0x2, 0xF00A, le(1, 0xA00)))));
        // a shape container without its flags record is skipped, at the top and in a group
        byte[] noFlags = rec(0xF, 0xF004, fopt(0x181, 0xFF));
        byte[] group = rec(0xF, 0xF003, rec(0xF, 0xF004, rec(0x1, 0xF009, le(0, 0, 10, 10)), rec(0x2, 0xF00A,
                le(1026, 0x201))), noFlags, shape(1, 1027, 0xA00));
        DrawingDocument doc = new DrawingDocument(null);
        // The top group holds the flagless container and the inner group, so the list keeps only
        // the group, whose one child is 1027.
        reader().readShapes(rec(0xF, 0xF002, rec(0xF, 0xF003, noFlags, group)), doc);
        assertEquals(1, doc.getShapeList().size());
        assertEquals(1027, ((GroupShape) doc.getShapeList().get(0)).getChild(0).getShapeId());
        // An 0xF0EE record is read as an ArrayFilterNode that keeps its 8 body bytes, le(1, 2).
        DrawingRecord unknown = new RecordReader(rec(0, 0xF0EE, le(1, 2))).readRecord();
        assertEquals(ArrayFilterNode.class, unknown.getClass());
        assertEquals(8, ((ArrayFilterNode) unknown).getData().length);
    }
}
