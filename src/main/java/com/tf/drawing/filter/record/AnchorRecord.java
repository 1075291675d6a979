/*
 * Data record for an anchor: four edge coordinates, plus optional raw image bytes and a compressed
 * flag.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class AnchorRecord extends ArrayFilterNode{
	public int left;
	public int top;
	public int right;
	public int bottom;
	public byte[] imageData = null;
	public boolean compressed = false;
	
	public AnchorRecord(RecordHeader header) {
		super(header);
	}
}
