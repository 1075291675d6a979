/*
 * Rule record linking a connector to a source shape and a target shape, with a connection point on
 * each; the accessors only read and write these fields.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

public class ConnectorRuleRecord extends ArrayFilterNode {
	public int ruleId = 0x2;
	public int sourceObjectId = 0;
	public int targetObjectId = 0;
	public int connectorId = 0;
	/**
	 * Both point ids default to all bits set, which is -1 as an int.
	 */
	public int sourcePointId = 0xffffffff;
	public int targetPointId = 0xffffffff;

	public int getConnectorId() {
		return connectorId;
	}

	public void setConnectorId(int connectorId) {
		this.connectorId = connectorId;
	}

	public int getSourceObjectId() {
		return sourceObjectId;
	}

	public void setSourceObjectId(int sourceObjectId) {
		this.sourceObjectId = sourceObjectId;
	}

	public int getTargetObjectId() {
		return targetObjectId;
	}

	public void setTargetObjectId(int targetObjectId) {
		this.targetObjectId = targetObjectId;
	}

	public int getSourcePointId() {
		return sourcePointId;
	}

	public void setSourcePointId(int sourcePointId) {
		this.sourcePointId = sourcePointId;
	}

	public int getTargetPointId() {
		return targetPointId;
	}

	public void setTargetPointId(int targetPointId) {
		this.targetPointId = targetPointId;
	}
	
	public ConnectorRuleRecord(RecordHeader header) {
		super(header);
	}

	public ConnectorRuleRecord() {
		// The 24-byte body holds the six 4-byte fields.
		super(new RecordHeader(0, 0xf012, 24));
		
	}
	
	public Object clone() {
		ConnectorRuleRecord record = new ConnectorRuleRecord((RecordHeader) getHeader().clone());
		record.ruleId = ruleId;
		record.sourceObjectId = sourceObjectId;
		record.targetObjectId = targetObjectId;
		record.connectorId = connectorId;
		record.sourcePointId = sourcePointId;
		record.targetPointId = targetPointId;
		return record;
	}
	
	/**
	 * Two rules are equal when the connector, both object ids and both point ids match. ruleId is
	 * not compared, so rules that differ only in ruleId count as equal.
	 */
	public boolean equals(Object o) {
		if (o instanceof ConnectorRuleRecord) {
			ConnectorRuleRecord crr = (ConnectorRuleRecord) o;
			return (crr.sourceObjectId == sourceObjectId 
					&& crr.targetObjectId == targetObjectId
					&& crr.connectorId == connectorId
					&& crr.sourcePointId == sourcePointId
					&& crr.targetPointId == targetPointId) ? true : false;
		}
		return false;
	}
	
	/**
	 * Renders an XML-like block with the source line before the target line; default point ids
	 * print as Point ID = -1.
	 */
	public String toString() {
		String result = "<Connector rule>\n";
		result += "\t<Connector ID = " + connectorId + "/>\n";
		result += "\t<Object ID = " + sourceObjectId + " Point ID = " + sourcePointId + "/>\n";
		result += "\t<Object ID = " + targetObjectId + " Point ID = " + targetPointId + "/>\n";
		result += "</Connector rule>\n";
		return result;
	}
	
}
