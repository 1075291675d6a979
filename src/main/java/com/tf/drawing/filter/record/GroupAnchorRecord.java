/*
 * Anchor record for a group: given a header it sets a 16-byte body for the four 4-byte edges, and
 * clone copies the header and edges.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.RecordHeader;

public class GroupAnchorRecord extends AnchorRecord {

	public GroupAnchorRecord(RecordHeader header) {
		super(header);
		setLength(16);
	}
	public GroupAnchorRecord() {
		// Without a header, no length is set.
		super(null);
	}
		
	public Object clone() {
		GroupAnchorRecord record = new GroupAnchorRecord((RecordHeader) getHeader().clone());
		record.left = left;
		record.right = right;
		record.top = top;
		record.bottom = bottom;
		return record;
	}
}
