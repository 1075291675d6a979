package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class ClientAnchorRecord extends ArrayFilterNode {
	public long anchorX;
	public long anchorY;
	
	public ClientAnchorRecord(RecordHeader header) {
		super(header);
	}
	public ClientAnchorRecord() {
		super(new RecordHeader(0, 0xf017, 8));
	}
}
