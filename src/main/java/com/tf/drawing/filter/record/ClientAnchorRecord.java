/*
 * Anchor record whose clone copies the header and the four edges, while the image data and
 * compressed flag keep their defaults.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class ClientAnchorRecord extends AnchorRecord {
	
	public ClientAnchorRecord(RecordHeader header) {
		super(header);
	}
	
	public ClientAnchorRecord() {
		this(null);
	}
	
	public Object clone() {
		ClientAnchorRecord record = new ClientAnchorRecord((RecordHeader) getHeader().clone());
		record.left = left;
		record.right = right;
		record.top = top;
		record.bottom = bottom;
		return record;
	}
}
