/*
 * Holds equal-sized integer chunks after a six-value header whose third field gives the chunk
 * length; packArray builds that layout from rows and getChild copies one chunk back out.
 */
package com.tf.drawing.filter;

public class ChunkArray extends ShapeFilter {

	public ChunkArray(int type, int[] vals) {
		super(type, vals);
	}
	
	public ChunkArray(int type, int[][] vals) {
		super(type, packArray(vals));
	}

	public Object getChild(int index) { //Returns an array representing the child
		if (isEmpty() || index < 0 || index >= getSize()) return null;
		
		int size = getHeader().getThird();
		// Chunks follow the six header values, so with a chunk size of 4, index 2 starts at 14.
		int offset = 6 + (index * size);
		int[] data = new int[size];
		System.arraycopy(getValues(), offset, data, 0, size);
		return data;
	}
	
	private static final int[] packArray(int[][] data) {
		if (data == null) return null;
		
		int headerSize = 6;
		// Row 0 fixes the chunk size, and each row then contributes exactly that many values.
		int chunkSize = data[0].length;
		int[] vals = new int[headerSize + (data.length * chunkSize)];
		
		int[] header = PropertyTriple.encode(data.length, data.length + 3, chunkSize);
		System.arraycopy(header, 0, vals, 0, header.length);
		for (int i = 0; i < data.length; i++) {
			System.arraycopy(data[i], 0, vals, headerSize + (chunkSize * i), chunkSize);
		}
		return vals;
	}
}
