package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ArrayFilterNode;
import com.tf.drawing.filter.RecordHeader;

import java.awt.Point;
import java.lang.reflect.Array;

public class DrawingGroupRecord extends ArrayFilterNode {
	public long minX;
	public long minY;
	public long maxX;
	public long maxY;
	public Point[] points;
	
	public DrawingGroupRecord(RecordHeader header) {
		super(header);
	}
	
	public Object clone() {
		if (getLength() == 24) {
			DrawingGroupRecord record = new DrawingGroupRecord((RecordHeader) getHeader().clone());
			record.minX = this.minX;
			record.minY = this.minY;
			record.maxX = this.maxX;
			record.maxY = this.maxY;
			record.points = new Point[Array.getLength(points)];
			for (int i = 0; i < record.points.length; i++) {
				record.points[i] = new Point(points[i]);
			}
			return record;
		}
		return super.clone();
	}
}
