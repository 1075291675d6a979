/*
 * Walks a RecordHolder's children in order from index zero, treating a null holder as empty;
 * remove does nothing.
 */
package com.tf.drawing.filter;

import java.util.Iterator;

class ShapeIterator implements Iterator {
	
	private int index;
	private final ShapeFilter shape;
	private RecordHolder source;
	
	public ShapeIterator(ShapeFilter filter, RecordHolder source) {
		super();
		this.shape = filter;
		index = 0;
		this.source = source;
	}

	/**
	 * not used
	 */
	public void remove() {}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		if (source == null) return false;
		return index < source.getSize();
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public Object next() {
		// Returns the current child and then advances the index, so callers check hasNext first.
		return source.getChild(index++);
	}

}
