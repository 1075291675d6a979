/*
 * Rule record pairing a rule id with a shape id; the no-argument form builds a header for type
 * 0xf017 with an 8-byte body.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class CalloutRuleRecord extends ArrayFilterNode {
	public long ruleId;
	public long shapeId;
	
	public CalloutRuleRecord(RecordHeader header) {
		super(header);
	}
	public CalloutRuleRecord() {
		super(new RecordHeader(0, 0xf017, 8));
	}
}
