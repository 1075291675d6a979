/*
 * Sets up a test-only ShapeRecordWriter that writes every shape's position as an anchor record and
 * reports fixed drawing counts that do not depend on the ResourceSet. createFillRecord and
 * createGroupContainer both pass through anchor(), which turns a rectangle into
 * left/top/right/bottom edges. A top-level shape keeps its own bounds, while a child's anchor is
 * mapped into FRAME, the same rectangle the group container is given.
 */
package com.tf.drawing.filter;

import java.awt.Rectangle;

import com.tf.drawing.ChildAnchor;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.filter.record.AnchorRecord;
import com.tf.drawing.filter.record.GroupAnchorRecord;

/**
 * The host part of the writer: anchors (a client anchor at the top, a child anchor in a
 * group's 0..21600 frame), no client records, pictures stored inline.
 */
class TestWriter extends ShapeRecordWriter {
    /**
     * Group frame shared by child anchors and the group container, so child coordinates and the
     * group's own anchor agree.
     */
    static final Rectangle FRAME = new Rectangle(0, 0, 21600, 21600);

    protected DrawingRecord createFillRecord(ShapeProperties sh) {
        boolean child = sh.getAnchor() instanceof ChildAnchor;
        // The anchor must be a ChildAnchor or a ShapeAnchor; any other kind fails this cast.
        Rectangle b = child ? ((ChildAnchor) sh.getAnchor()).toRectangle(FRAME) : ((ShapeAnchor) sh.getAnchor()).getBounds();
        return anchor((AnchorRecord) RecordHelper.createRecord(child ? 61455 : 61456), b);
    }

    /**
     * Converts a rectangle to edges, so a Rectangle(10, 20, 30, 40) gives left 10, top 20, right
     * 40, bottom 60; r is filled in place and returned.
     */
    static AnchorRecord anchor(AnchorRecord r, Rectangle b) {
        r.left = b.x;
        r.top = b.y;
        r.right = b.x + b.width;
        r.bottom = b.y + b.height;
        // The length is fixed at 16 whatever the rectangle holds.
        r.setLength(16);
        return r;
    }

    protected DrawingRecord createShadowRecord(ShapeProperties sh) { return null; }
    protected DrawingRecord createLineRecord(ShapeProperties sh) { return null; }

    protected GroupAnchorRecord createGroupContainer(GroupShape sh) {
        // The cast assumes that record type 61449 is created as a GroupAnchorRecord; the group is
        // always anchored to the whole FRAME.
        return (GroupAnchorRecord) anchor((AnchorRecord) RecordHelper.createRecord(61449), FRAME);
    }

    public int getRecordVersion() { return 1; }
    /**
     * These counts are constants for a single drawing: highest shape id 1026, two shapes saved,
     * and one cluster-count entry of 2.
     */
    protected int getMaxShapeId(ResourceSet ctx) { return 1026; }
    protected int getIdClusterCount(ResourceSet ctx) { return 2; }
    protected int getSavedShapeCount(ResourceSet ctx) { return 2; }
    protected int getSavedDrawingCount(ResourceSet ctx) { return 1; }
    protected int[] getClusterShapeIdCounts(ResourceSet ctx) { return new int[] {2}; }
}
