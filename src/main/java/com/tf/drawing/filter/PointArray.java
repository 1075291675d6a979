/*
 * Stores points as eight values each, four per coordinate, behind the shared six-value header;
 * packPoints builds that layout and getChild decodes one point.
 */
package com.tf.drawing.filter;

import java.awt.Point;

public class PointArray extends ShapeFilter {

	private static final int POINT_BYTES = 8; //point byte size
	
	public PointArray(int type, int[] vals) {
		super(type, vals);
	}
	
	public PointArray(int type, Point[] vals) {
		super(type, packPoints(vals));
	}

	public Object getChild(int index) { //Returns the child as a Point
		if (isEmpty() || index < 0 || index >= getSize()) return null;
		
		int size = getHeader().getThird();
		// With the usual chunk size of 8, point 1 starts at 14; the first half of the chunk holds
		// x and the second half holds y.
		int offset = 6 + ((index * size));
		int[] data = new int[size / 2];
		System.arraycopy(getValues(), offset, data, 0, size / 2);
		int x = RecordHelper.combineBytes(data);
		data = new int[size / 2];
		System.arraycopy(getValues(), offset + (size / 2), data, 0, size / 2);
		int y = RecordHelper.combineBytes(data);
		return new Point(x, y);
	}
	
	private static final int[] packPoints(Point[] vals) {
		int headerSize = 6;
		int[] ret = new int[headerSize + (vals.length * POINT_BYTES)];
		
		// The header records the point count and a chunk size of POINT_BYTES, which getChild reads
		// back as size.
		int[] header = PropertyTriple.encode(vals.length, vals.length + 3, POINT_BYTES);
		System.arraycopy(header, 0, ret, 0, header.length);
		for (int i = 0; i < vals.length; i++) {
			// Each coordinate is split into four values, lowest byte first: x = 0x1234 gives 0x34,
			// 0x12, 0, 0.
			ret[headerSize + (i * POINT_BYTES)] = vals[i].x & 0xff;
			ret[headerSize + (i * POINT_BYTES) + 1] = (vals[i].x & 0xff00) >> 8;
			ret[headerSize + (i * POINT_BYTES) + 2] = (vals[i].x & 0xff0000) >> 16;
			ret[headerSize + (i * POINT_BYTES) + 3] = (vals[i].x & 0xff000000) >> 24;
			ret[headerSize + (i * POINT_BYTES) + 4] = vals[i].y & 0xff;
			ret[headerSize + (i * POINT_BYTES) + 5] = (vals[i].y & 0xff00) >> 8;
			ret[headerSize + (i * POINT_BYTES) + 6] = (vals[i].y & 0xff0000) >> 16;
			ret[headerSize + (i * POINT_BYTES) + 7] = (vals[i].y & 0xff000000) >> 24;
		}
		return ret;
	}
}
