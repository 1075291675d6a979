/*
 * Builds the record trees for a drawing group and for one drawing, taking counts, primitive writes
 * and per-shape or image records from the ShapeRecordWriter held in source. Each node comes from
 * RecordHelper.createRecord for a record type and is cast to the class expected. Children are
 * added in the order they are meant to appear. Each outer container's size is computed only after
 * its last child is added.
 */
package com.tf.drawing.filter;

import com.tf.drawing.ShapeContainer;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.filter.record.BlipStoreEntryRecord;
import com.tf.drawing.filter.record.DrawingGroupRecord;
import com.tf.drawing.filter.record.DrawingInfoRecord;
import com.tf.drawing.filter.record.FilterRecordTable;
import com.tf.drawing.filter.record.GroupAnchorRecord;
import com.tf.drawing.filter.record.ShapeFlagsRecord;
import com.tf.drawing.filter.record.SplitMenuColorsRecord;

import java.awt.Point;
import java.io.CharArrayWriter;

public class ShapeRecordBuilder {
	
	/**
	 * Every build step delegates to this writer, so replacing it through setSource affects all
	 * later builds.
	 */
	protected ShapeRecordWriter source;
	
	public ShapeRecordBuilder(ShapeRecordWriter source) {
		setSource(source);
	}
	
	public ShapeRecordWriter getSource() {
		return source;
	}
	
	public void setSource(ShapeRecordWriter source) {
		this.source = source;
	}
	
	public GroupFilterNode buildDrawingGroupContainer(ResourceSet info) {
		// The order is fixed: the group record, then the blip store (only when the image registry
		// is non-null and non-empty), then the properties table, then the colors record.
		// computeSize runs last so the total covers every child.
		GroupFilterNode container = (GroupFilterNode) RecordHelper.createRecord(0xf000);
		DrawingGroupRecord sp = buildDrawingGroupRecord(info);
		FilterRecordTable ps = buildPropertiesRecord(info);
		SplitMenuColorsRecord sr = buildSplitMenuColorsRecord(info);
		container.addChild(sp);
		if (info.getImageRegistry() != null 
				&& info.getImageRegistry().size() != 0) {
			container.addChild(buildBlipStore(info));
		}
		container.addChild(ps);
		container.addChild(sr);
		RecordHelper.computeSize(container);
		return container;
	}
	
	protected DrawingGroupRecord buildDrawingGroupRecord(ResourceSet info) {
		DrawingGroupRecord sp = (DrawingGroupRecord) RecordHelper.createRecord(0xf006);
		sp.maxShapeId = source.getMaxShapeId(info);
		sp.idClusterCount = source.getIdClusterCount(info);
		sp.savedShapeCount = source.getSavedShapeCount(info);
		sp.savedDrawingCount = source.getSavedDrawingCount(info);
		// There is one cluster per saved drawing, and cluster i gets x = i+1 and y = the writer's
		// count at i, so the id array must hold at least count values. For two drawings with
		// counts {3, 5}, the clusters are (1,3) and (2,5) and the length is 16+8*2 = 32.
		int count = (int) sp.savedDrawingCount;
		sp.idClusters = new Point[count];
		int[] id = source.getClusterShapeIdCounts(info);
		for(int i = 0; i < count; i++) {
			sp.idClusters[i] = new Point();
			sp.idClusters[i].x = (i+1);
			sp.idClusters[i].y = id[i];
		}
		sp.setLength(16+8*count);
		return sp;
	}

	public FilterRecordTable buildPropertiesRecord(ResourceSet info) {
		FilterRecordTable ps = (FilterRecordTable) RecordHelper.createRecord(0xf00b);
		ps.setLength(0x24);
		CharArrayWriter ca = new CharArrayWriter();
		int count = 0;
		source.writeShort(ca, 0x181);
		source.writeInt(ca, 0x8000004);
		source.writeShort(ca, 0x183);
		source.writeInt(ca, 0x8000000);
		source.writeShort(ca, 0x1bf);
		source.writeInt(ca, 0x100010);
		source.writeShort(ca, 0x1c0);
		source.writeInt(ca, 0x8000001);
		source.writeShort(ca, 0x1ff);
		source.writeInt(ca, 0x80008);
		source.writeShort(ca, 0x201);
		source.writeInt(ca, 0x8000002);
		// each property takes 6 chars
		count = ca.size()/6;
		count = count << 4 | 0x3;
		ps.getHeader().setVersionAndInstance(count);
		// The chars are widened one by one into the int array that readRecords then parses into
		// the table's entries.
		ps.data = new int[ca.size()];
		char[] ca2 = ca.toCharArray();
		for(int i = 0; i < ca.size(); i++) {
			ps.data[i] = ca2[i];
		}
		ps.readRecords();
		return ps;
	}
	
	protected SplitMenuColorsRecord buildSplitMenuColorsRecord(ResourceSet info) {
		SplitMenuColorsRecord sr = (SplitMenuColorsRecord) RecordHelper.createRecord(0xf11e);
		// 0x40 puts 4 in the instance bits above the low four, matching the four values set below.
		sr.getHeader().setVersionAndInstance(0x40);
		sr.first = 0x800000D;
		sr.second = 0x800000C;
		sr.third = 0x8000017;
		sr.fourth = 0x100000F7;
		return sr;
	}

	protected GroupFilterNode buildBlipStore(ResourceSet info) {
		return source.buildImageRecords(info);		
	}

	private BlipStoreEntryRecord createBlipStoreEntry(byte[] in, int type, int format) {
		BlipStoreEntryRecord bsr = (BlipStoreEntryRecord) RecordHelper.createRecord(0xf007);
		return bsr;
	}
	
	/**
	 * The parameter named source is the shape container and shadows the writer field, so the
	 * helpers reach the writer through this.source.
	 */
	public GroupFilterNode buildDrawingContainer(ShapeContainer source, int drawingIndex) {
		GroupFilterNode container = (GroupFilterNode) RecordHelper.createRecord(0xf002);
		DrawingInfoRecord dr = buildDrawingRecord(source, drawingIndex);
		GroupFilterNode sp = buildShapeContainer(source);
		container.addChild(dr);
		container.addChild(sp);
		RecordHelper.computeSize(container);
		return container;
	}
	
	protected DrawingInfoRecord buildDrawingRecord(ShapeContainer source, int drawingIndex) {
		DrawingInfoRecord dr = (DrawingInfoRecord) RecordHelper.createRecord(0xf008);
		// The zero-based index is stored plus one in the instance bits, so drawing 0 gets 0x10 and
		// drawing 2 gets 0x30. The shape count is one more than the top-level list size.
		dr.getHeader().setVersionAndInstance((drawingIndex+1)*16);
		dr.shapeCount = source.getShapeList().size() + 1;
		dr.lastShapeId = source.getCount();
		return dr;
	}
	
	protected GroupFilterNode buildShapeContainer(
			ShapeContainer source) {
		GroupFilterNode container =  (GroupFilterNode) RecordHelper.createRecord(0xf003);
		// The group header goes first, then one child per top-level shape in list order. Group
		// shapes go through buildGroupRecords with true as the last argument, and all other shapes
		// go through buildShapeRecords.
		container.addChild(buildGroupHeader(source));
		IShapeList sl = source.getShapeList();
		for(int i = 0; i < sl.size(); i++) {
			ShapeProperties sp = sl.get(i);
			GroupFilterNode sh = null;
			if (sp instanceof GroupShape) {
				sh = this.source.buildGroupRecords((GroupShape)sp, source, true);
			} else {
				sh = this.source.buildShapeRecords(sp);
			}
			container.addChild(sh);			
		}
		return container;
	}
	
	protected GroupFilterNode buildGroupHeader(ShapeContainer source) {
		GroupFilterNode container = (GroupFilterNode) RecordHelper.createRecord(0xf004);
		GroupAnchorRecord ir = (GroupAnchorRecord) RecordHelper.createRecord(0xf009);
		ir.imageData = new byte[16];
		for(int i = 0; i < 16; i++) {
			ir.imageData[i] = 0;
		}
		ShapeFlagsRecord sf = (ShapeFlagsRecord) RecordHelper.createRecord(0xf00a);
		if (source.getShapeList().size() != 0) {
		}
		// The mask keeps bits 8 to 23 of the count and clears the low byte, so a count of 0x1403
		// gives 0x1400.
		sf.shapeId = source.getCount() & 0xffff00;
		sf.flags = 0x5;
		
		container.addChild(ir);
		container.addChild(sf);
		return container;
	}
	
}
