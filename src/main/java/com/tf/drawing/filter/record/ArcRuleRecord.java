/*
 * Rule record pairing a rule id with a shape id; the no-argument form builds a header for type
 * 0xf014 with an 8-byte body.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class ArcRuleRecord extends ArrayFilterNode {
	public long ruleId;
	public long shapeId;
	
	public ArcRuleRecord(RecordHeader header) {
		super(header);
	}
	
	public ArcRuleRecord() {
		super(new RecordHeader(0, 0xf014, 8));
	}
	
}
