/*
 * Group-level record holding the largest shape id, the cluster and saved counts, and one Point per
 * id cluster with the cluster number in x and its count in y.
 */
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

import java.awt.Point;
import java.lang.reflect.Array;

public class DrawingGroupRecord extends ArrayFilterNode {
	public long maxShapeId;
	public long idClusterCount;
	public long savedShapeCount;
	public long savedDrawingCount;
	public Point[] idClusters;
	
	public DrawingGroupRecord(RecordHeader header) {
		super(header);
	}
	
	public Object clone() {
		// Only a 24-byte body (16 plus 8 for one cluster) is copied field by field with fresh
		// Points; any other length uses the parent's clone.
		if (getLength() == 24) {
			DrawingGroupRecord record = new DrawingGroupRecord((RecordHeader) getHeader().clone());
			record.maxShapeId = this.maxShapeId;
			record.idClusterCount = this.idClusterCount;
			record.savedShapeCount = this.savedShapeCount;
			record.savedDrawingCount = this.savedDrawingCount;
			record.idClusters = new Point[Array.getLength(idClusters)];
			for (int i = 0; i < record.idClusters.length; i++) {
				record.idClusters[i] = new Point(idClusters[i]);
			}
			return record;
		}
		return super.clone();
	}
}
