/*
 * Base for the filter arrays. It keeps a type code, a raw int array and a header parsed from the
 * array's first six values, and it derives emptiness, element count and byte length from them.
 * create picks the subclass for a type code, and clone copies the values before handing them to
 * create.
 */
package com.tf.drawing.filter;

import com.tf.drawing.DrawingAware;

import java.util.Iterator;

public abstract class ShapeFilter implements RecordHolder,DrawingAware
{
	private int type;
	private PropertyTriple header;
	private int[] data;
	
	protected ShapeFilter(int type, int[] vals)
	{
		super();
		setType(type);
		setHeader(parseHeader(vals));
		setValues(vals);
	}

	public int[] getValues()
	{
		return data;
	}
	
	public void setValues(int[] data)
	{
		this.data = data;
	}
	
	public PropertyTriple getHeader()
	{
		return header;
	}
	
	public void setHeader(PropertyTriple header)
	{
		this.header = header;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}

	public boolean isEmpty() {
		// An array is empty without values or a header, or when the header's count field is below
		// 1.
		if (getValues() == null || getValues().length <= 1 || getHeader() == null) return true;
		if (getHeader().getFirst() < 1)
				return true;
		else return false;
	}
	
	public int getSize() {
		if (isEmpty()) return 0;
		int count = getHeader().getFirst();
		int size = getHeader().getThird();
		if (size > 0) {
			// Clamps the header count to what the array holds: count 5, chunk size 4 and 18 values
			// give (18-6)/4 = 3.
			int available = (getValues().length - 6) / size;
			if (count > available) return available;
		}
		return count;
	}
	
	public Iterator getChildren() {
		return new ShapeIterator(this, this);
	}
	
	public int getByteLength() {
		// Uses the clamped count, so a header that claims more elements than are stored does not
		// inflate the length.
		return (getSize() * getHeader().getThird()) + 6;
	}

	public Object clone() {
		int type = getType();
		int[] data = new int[this.getValues().length];
		System.arraycopy(this.getValues(), 0, data, 0, data.length);
		
		// Type codes outside create's switch make clone return null.
		return create(type, data);
	}
	
	////////////////////////////////////
	//Static Library
	
	public static RecordHolder create(int type, int[] vals) {
		switch (type) {
			case 325:
			case 407:
			case 899:
				return new PointArray(type, vals);
			case 326:
			case 337:
			case 338:
			case 343:
			case 463:
				return new ValueArray(type, vals);
			case 341:
			case 342:
				return new ChunkArray(type, vals);
		}
		return null;
	}
	
	/**
	 * parse the six-value header of the array
	 * @param vals
	 * @return the first three shorts as a PropertyTriple, or null if the array is too short
	 */
	public static PropertyTriple parseHeader(int[] vals) {
		if (vals == null || vals.length < 6) return null;
		int a = RecordHelper.readShort(vals, 0);
		int b = RecordHelper.readShort(vals, 2);
		int c = RecordHelper.readShort(vals, 4);
		if (c < 0) c = 4;
		
		return new PropertyTriple(a, b, c);
	}
}
