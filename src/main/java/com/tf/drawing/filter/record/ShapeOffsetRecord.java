package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class ShapeOffsetRecord extends ArrayFilterNode {
	public long offsetX;
	public long offsetY;
	
	public ShapeOffsetRecord(RecordHeader header) {
		super(header);
	}
	
	public ShapeOffsetRecord() {
		super(new RecordHeader(0, 0xf014, 8));
	}
	
}
