package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class ImageHeaderRecord extends BaseImageRecord {

	public ImageHeaderRecord(RecordHeader header) {
		super(header);
		setLength(16);
	}
	public ImageHeaderRecord() {
		super(null);
	}
		
	public Object clone() {
		ImageHeaderRecord record = new ImageHeaderRecord((RecordHeader) getHeader().clone());
		record.widthPixels = widthPixels;
		record.colorBits = colorBits;
		record.heightPixels = heightPixels;
		record.colorCount = colorCount;
		return record;
	}
}
