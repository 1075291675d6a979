package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class ShapeImageRecord extends BaseImageRecord {
	
	public ShapeImageRecord(RecordHeader header) {
		super(header);
	}
	
	public ShapeImageRecord() {
		this(null);
	}
	
	public Object clone() {
		ShapeImageRecord record = new ShapeImageRecord((RecordHeader) getHeader().clone());
		record.widthPixels = widthPixels;
		record.colorBits = colorBits;
		record.heightPixels = heightPixels;
		record.colorCount = colorCount;
		return record;
	}

}
