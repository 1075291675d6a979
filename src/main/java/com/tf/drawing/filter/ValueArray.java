/*
 * Stores integers of a fixed byte width behind the shared six-value header; packValues encodes
 * Integer arrays, and getChild and toArray decode them.
 */
package com.tf.drawing.filter;

import java.util.Iterator;

public class ValueArray extends ShapeFilter {

	public ValueArray(int type, int[] vals) {
		super(type, vals);
	}
	
	public ValueArray(int type, Integer[] ints) {
		super(type, packValues(ints, type));
	}

	public Object getChild(int index) { //Returns the child's value as an Integer
		if (isEmpty() || index < 0 || index >= getSize()) return null;
		
		int size = getHeader().getThird();
		int offset = 6 + (index * size);
		int[] data = new int[size];
		System.arraycopy(getValues(), offset, data, 0, size);
		return new Integer(RecordHelper.combineBytes(data));
	}
	
	public int[] toArray() {
		if (isEmpty()) return null;
		
		int[] ret = new int[getSize()];
		Iterator iter = getChildren();
		int i = 0;
		while (iter.hasNext()) {
			// Relies on the iterator yielding the Integer objects that getChild returns.
			ret[i] = ((Integer) iter.next()).intValue();
			i++;
		}
		return ret;
	}

	
	private static final int[] packValues(Integer[] vals, int valType) {
		if (vals == null) return null;
		
		int headerSize = 6;
		//find the chunkSize
		int chunkSize = sizeFor(valType);
		int[] ret = new int[headerSize + (vals.length * chunkSize)];
		
		int[] header = PropertyTriple.encode(vals.length, vals.length + 3, chunkSize);
		System.arraycopy(header, 0, ret, 0, header.length);
		for (int i = 0; i < vals.length; i++) {
			for (int j = 0; j < chunkSize; j++) {
				// Each value is written lowest byte first: 0x0102 with a chunk size of 2 becomes
				// 0x02, 0x01.
				int bitWindow = 0xff << 8 * j;
				ret[headerSize + (i * chunkSize) + j] = (vals[i].intValue() & bitWindow) >> (8 * j);
			}
		}
		return ret;
	}
	
	private static final int sizeFor(int valType) {
		switch (valType) {
			case 326:return 2;
			// Type 928 uses four values per element; every other type, including 326, uses two.
			case 928:return 4;
		}
		return 2;
	}
}
