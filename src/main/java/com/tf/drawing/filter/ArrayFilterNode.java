/*
 * Gives sequential access to a record's int array: setReadPos places a cursor, and each read call
 * decodes a value at the cursor through RecordHelper, then moves the cursor forward.
 */
package com.tf.drawing.filter;

public class ArrayFilterNode extends DrawingRecord
{
	public int[] data;
	private int readPos = 0;

	public ArrayFilterNode(RecordHeader header)
	{
		super(header);
	}

	public int[] getData()
	{
		return data;
	}

	public Object clone()
	{
		ArrayFilterNode o =
			new ArrayFilterNode((RecordHeader) this.getHeader().clone());
		// The copy is sized by the header's length, not by data.length, and exactly that many
		// entries are copied one by one.
		o.data = new int[(int) this.getLength()];
		for (int i = 0; i < (int) this.getLength(); i++)
		{
			o.data[i] = this.data[i];
		}
		return o;
	}

	public void setReadPos(int pos)
	{
		this.readPos = pos;
	}

	public int readShort()
	{
		int i = RecordHelper.readShort( data, readPos);
		// Moving the cursor by two means the next read starts right after this short.
		readPos+=2;
		return i;
	}

	public int readInt()
	{
		int i = RecordHelper.readInt(data, readPos);
		readPos+=4;
		return i;
	}

	public long readLong()
	{
		long i = RecordHelper.readLong(data, readPos);
		readPos+=4;
		return i;
	}
}
