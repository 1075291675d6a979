package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class RangeRecord extends ArrayFilterNode {
	
	public long rangeStart;
	public long rangeEnd;

	public RangeRecord(RecordHeader header) {
		super(header);
	}
	public RangeRecord() {
		super(null);
	}
		
	public Object clone() {
		RangeRecord record = new RangeRecord((RecordHeader) getHeader().clone());
		record.rangeStart = this.rangeStart;
		record.rangeEnd = this.rangeEnd;
		return record;
	}
}
