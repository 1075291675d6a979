/*
 * Parses a little-endian byte array of drawing records into a tree, one record per readRecord
 * call, starting at offset 0. Each call reads a header with a 32-bit length; a container reads its
 * children recursively until that length is used up. A leaf copies its bytes into the node's int
 * data, and readFields then fills the typed fields of the known record classes from that data. All
 * calls share one cursor, pos, which readBlipStoreEntry moves to a nested blip and then restores.
 */
package com.tf.drawing.filter;

import com.tf.drawing.filter.record.ArcRuleRecord;
import com.tf.drawing.filter.record.AnchorRecord;
import com.tf.drawing.filter.record.BlipRecord;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.CalloutRuleRecord;
import com.tf.drawing.filter.record.ConnectorRuleRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.filter.record.SplitMenuColorsRecord;

import java.awt.Point;

/**
 * Reads drawing records from little-endian bytes: the 8-byte header, then the
 * children of a container, or the data of a leaf record, from which the typed
 * fields of the record are filled. Bytes cut short end in an
 * IndexOutOfBoundsException.
 */
public class RecordReader {

    /**
     * The whole stream; records address it by absolute offset, while typed fields are read by
     * offset into each node's data.
     */
    private final byte[] bytes;
    /**
     * Absolute read position, starting at 0; after each readRecord it sits just past the record
     * read.
     */
    private int pos;

    public RecordReader(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * @return The container record at the current position.
     */
    public GroupFilterNode readContainer() {
        return (GroupFilterNode) readRecord();
    }

    /**
     * @return The record at the current position, with its children or its data.
     */
    public DrawingRecord readRecord() {
        // Four little-endian shorts: two header values, then the length built from a low and a
        // high half. For example, bytes 10 00 01 00 at pos+4 give 0x10 + (1 << 16) = 65552. The
        // mask and long cast keep the length unsigned.
        RecordHeader header = new RecordHeader(readShort(pos), readShort(pos + 2),
                readShort(pos + 4) & 0xFFFFL | (long) readShort(pos + 6) << 16);
        // The end offset has to be taken after the header, because the length counts only the
        // body.
        pos += RecordHeader.HEADER_SIZE;
        // Computed before any child is read, so the recursive calls that move pos cannot shift it.
        int end = pos + (int) header.getLength();

        DrawingRecord record = RecordHelper.createRecord(header.getType());
        // When the header marks a container but the factory made a leaf type, a plain
        // GroupFilterNode takes its place so the children are still parsed.
        if (header.isContainer() && !(record instanceof GroupFilterNode)) {
            record = new GroupFilterNode(header);
        }
        record.setHeader(header);

        if (record instanceof GroupFilterNode) {
            // Each child advances pos past itself; a length of 0 gives an empty container.
            while (pos < end) {
                ((GroupFilterNode) record).addChild(readRecord());
            }
        } else {
            // Every non-container record has to be an ArrayFilterNode, or this cast fails.
            ArrayFilterNode node = (ArrayFilterNode) record;
            // Bytes are stored as unsigned ints, 0 to 255, so the field readers can combine them
            // without sign extension.
            node.data = new int[end - pos];
            for (int i = 0; i < node.data.length; i++) {
                node.data[i] = bytes[pos + i] & 0xFF;
            }
            // start is the absolute offset of the body; readFields needs it for the blip records,
            // which reread the raw stream.
            readFields(node, pos);
        }
        // Resetting pos to the end skips any bytes that the children or readFields did not
        // consume, so the next record starts exactly after this one.
        pos = end;
        return record;
    }

    private int readShort(int at) {
        // Little-endian unsigned 16-bit value; for example, bytes 34 12 give 0x1234.
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8;
    }

    /*
     * Fills the typed fields of the known leaf records from their data,
     * which starts at the byte offset start.
     */
    private void readFields(ArrayFilterNode node, int start) {
        // Offsets here are relative to the node's data, not to the stream. A body shorter than the
        // fields read throws.
        if (node instanceof ShapeFlagsRecord) {
            ShapeFlagsRecord r = (ShapeFlagsRecord) node;
            r.shapeId = RecordHelper.readLongAt(node, 0);
            r.flags = RecordHelper.readLongAt(node, 4);
        } else if (node instanceof AnchorRecord) {
            // group coordinates and anchors: left, top, right, bottom
            AnchorRecord r = (AnchorRecord) node;
            r.left = RecordHelper.readIntAt(node, 0);
            r.top = RecordHelper.readIntAt(node, 4);
            r.right = RecordHelper.readIntAt(node, 8);
            r.bottom = RecordHelper.readIntAt(node, 12);
        } else if (node instanceof FilterRecordTable) {
            ((FilterRecordTable) node).readRecords();
        } else if (node instanceof DrawingGroupRecord) {
            DrawingGroupRecord r = (DrawingGroupRecord) node;
            r.maxShapeId = RecordHelper.readLongAt(node, 0);
            r.idClusterCount = RecordHelper.readLongAt(node, 4);
            r.savedShapeCount = RecordHelper.readLongAt(node, 8);
            r.savedDrawingCount = RecordHelper.readLongAt(node, 12);
            // Sixteen fixed bytes come first, then 8-byte pairs. A 32-byte body gives (32 - 16) /
            // 8 = 2 clusters, and a trailing partial pair is dropped by the integer division.
            r.idClusters = new Point[(node.data.length - 16) / 8];
            for (int i = 0; i < r.idClusters.length; i++) {
                r.idClusters[i] = new Point(RecordHelper.readIntAt(node, 16 + i * 8),
                        RecordHelper.readIntAt(node, 20 + i * 8));
            }
        } else if (node instanceof DrawingInfoRecord) {
            ((DrawingInfoRecord) node).shapeCount = RecordHelper.readLongAt(node, 0);
            ((DrawingInfoRecord) node).lastShapeId = RecordHelper.readLongAt(node, 4);
        } else if (node instanceof SplitMenuColorsRecord) {
            SplitMenuColorsRecord r = (SplitMenuColorsRecord) node;
            r.first = RecordHelper.readLongAt(node, 0);
            r.second = RecordHelper.readLongAt(node, 4);
            r.third = RecordHelper.readLongAt(node, 8);
            r.fourth = RecordHelper.readLongAt(node, 12);
        } else if (node instanceof ConnectorRuleRecord) {
            ConnectorRuleRecord r = (ConnectorRuleRecord) node;
            r.ruleId = RecordHelper.readIntAt(node, 0);
            r.sourceObjectId = RecordHelper.readIntAt(node, 4);
            r.targetObjectId = RecordHelper.readIntAt(node, 8);
            r.connectorId = RecordHelper.readIntAt(node, 12);
            r.sourcePointId = RecordHelper.readIntAt(node, 16);
            r.targetPointId = RecordHelper.readIntAt(node, 20);
        } else if (node instanceof ArcRuleRecord) {
            ((ArcRuleRecord) node).ruleId = RecordHelper.readLongAt(node, 0);
            ((ArcRuleRecord) node).shapeId = RecordHelper.readLongAt(node, 4);
        } else if (node instanceof CalloutRuleRecord) {
            ((CalloutRuleRecord) node).ruleId = RecordHelper.readLongAt(node, 0);
            ((CalloutRuleRecord) node).shapeId = RecordHelper.readLongAt(node, 4);
        } else if (node instanceof BlipStoreEntryRecord) {
            readBlipStoreEntry((BlipStoreEntryRecord) node, start);
        } else if (node instanceof BlipRecord) {
            // The raw bytes are copied from the stream, since data holds ints rather than bytes.
            byte[] data = new byte[node.data.length];
            System.arraycopy(bytes, start, data, 0, data.length);
            ((BlipRecord) node).readData(data);
        }
    }

    /*
     * A blip store entry: the blip types, uid and tag, the blip's byte size,
     * the reference count, the offset in the delay stream, the name length,
     * and, after the name, the blip itself if it is stored inline.
     */
    private void readBlipStoreEntry(BlipStoreEntryRecord r, int start) {
        // Single bytes are taken straight from data; their values are 0 to 255, so nameLength is
        // never negative.
        r.blipType = r.data[0];
        r.compressionType = r.data[1];
        // The uid occupies bytes 2 to 17; the array written to must already hold 16 bytes.
        for (int i = 0; i < 16; i++) {
            r.uid[i] = (byte) r.data[2 + i];
        }
        r.tag = (short) RecordHelper.readShortAt(r, 18);
        r.blipSize = RecordHelper.readLongAt(r, 20);
        r.refCount = RecordHelper.readLongAt(r, 24);
        r.delayOffset = RecordHelper.readLongAt(r, 28);
        r.usageCount = r.data[32];
        r.nameLength = r.data[33];
        r.flags = r.data[34];
        r.extra = r.data[35];
        // The fixed part is 36 bytes plus the name; any remaining byte means an embedded record
        // follows. For example, with nameLength 0 and a 36-byte body, nothing is read.
        if (r.data.length > 36 + r.nameLength) {
            // The nested record is read at its absolute offset, and pos is restored afterwards so
            // the outer readRecord's own bookkeeping is undisturbed.
            int saved = pos;
            pos = start + 36 + r.nameLength;
            DrawingRecord blip = readRecord();
            pos = saved;
            // A nested record of any other type is parsed but discarded.
            if (blip instanceof BlipRecord) {
                r.setBlip((BlipRecord) blip);
            }
        }
    }
}
