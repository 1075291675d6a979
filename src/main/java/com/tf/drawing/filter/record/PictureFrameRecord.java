package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class PictureFrameRecord extends BaseImageRecord {
	
	public PictureFrameRecord(RecordHeader header) {
		super(header);
	}
	
	public PictureFrameRecord() {
		this(null);
	}
	
	public Object clone() {
		PictureFrameRecord record = new PictureFrameRecord((RecordHeader) getHeader().clone());
		record.widthPixels = widthPixels;
		record.colorBits = colorBits;
		record.heightPixels = heightPixels;
		record.colorCount = colorCount;
		return record;
	}
}
