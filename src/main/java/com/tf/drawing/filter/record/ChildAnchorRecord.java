/*
 * Anchor record whose clone copies the header and the four edges, leaving the image data and
 * compressed flag at their defaults.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class ChildAnchorRecord extends AnchorRecord {
	
	public ChildAnchorRecord(RecordHeader header) {
		super(header);
	}
	
	public ChildAnchorRecord() {
		this(null);
	}
	
	public Object clone() {
		ChildAnchorRecord record = new ChildAnchorRecord((RecordHeader) getHeader().clone());
		record.left = left;
		record.right = right;
		record.top = top;
		record.bottom = bottom;
		return record;
	}

}
