package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class BaseImageRecord extends ArrayFilterNode{
	public int widthPixels;
	public int heightPixels;
	public int colorBits;
	public int colorCount;
	public byte[] imageData = null;
	public boolean compressed = false;
	
	public BaseImageRecord(RecordHeader header) {
		super(header);
	}
}
