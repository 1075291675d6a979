/*
 * Per-drawing record holding a shape count and the last shape id; clone copies the header and both
 * values.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class DrawingInfoRecord extends ArrayFilterNode {
	
	public long shapeCount;
	public long lastShapeId;

	public DrawingInfoRecord(RecordHeader header) {
		super(header);
	}
	public DrawingInfoRecord() {
		super(null);
	}
		
	public Object clone() {
		DrawingInfoRecord record = new DrawingInfoRecord((RecordHeader) getHeader().clone());
		record.shapeCount = this.shapeCount;
		record.lastShapeId = this.lastShapeId;
		return record;
	}
}
