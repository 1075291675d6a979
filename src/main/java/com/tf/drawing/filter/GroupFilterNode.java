/*
 * Keeps an ordered, growable list of child records for a container record, with insertion,
 * removal, lookup by type, enumeration and recursive cloning. The array starts at four slots and
 * doubles when full.
 */
package com.tf.drawing.filter;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class GroupNode
 */
public class GroupFilterNode extends DrawingRecord
{

	/**
	 * Backing store that may be longer than childCount; entries at or beyond childCount are not
	 * children, and getChildren hands out this array itself, so callers must bound loops by
	 * getChildCount().
	 */
	protected DrawingRecord[] children; //소속 자식들의 목록.
	protected int childCount;
	// reused by enumerateChildren
	Vector tempVector;

	public GroupFilterNode(RecordHeader h)
	{
		super(h);
		children = new DrawingRecord[4];
		childCount = 0;
		tempVector = new Vector();
	}

	public void addChild(DrawingRecord r)
	{
		if (childCount == children.length)
		{
			// Doubling keeps appends cheap overall: a full array of 4 becomes 8, then 16.
			DrawingRecord[] temp = new DrawingRecord[childCount * 2];
			System.arraycopy(children, 0, temp, 0, childCount);
			children = temp;
		}
		children[childCount++] = r;
		r.setParent(this);
	}

	public void insertChild(DrawingRecord r, int index)
	{
		if (childCount == children.length)
		{
			DrawingRecord[] temp = new DrawingRecord[childCount * 2];
			System.arraycopy(children, 0, temp, 0, childCount);
			children = temp;
		}

		// Shifts entries from index onward one slot right to open a gap, working from the end so
		// none is overwritten.
		for (int i = childCount; i > index; i--)
		{
			children[i] = children[i - 1];
		}

		children[index] = r;

		childCount++;
	}

	public void removeChild(int index)
	{
		if (childCount < index)
		{
			return;
		}

		for (int i = index; i < childCount - 1; i++)
		{
			children[i] = children[i + 1];
		}

		childCount--;
	}

	public void clear()
	{
		children = new DrawingRecord[4];
		childCount = 0;
	}

	public DrawingRecord[] getChildren()
	{
		return children;
	}

	public int getChildCount()
	{
		return childCount;
	}

	public void update()
	{

	}

	// -------------------------------------------------------------------------
	/**
	 * Method getChildById returns a child with the specified ID In the case of
	 * multiple children, returns the first found.
	 */
	public DrawingRecord getChildById(int recId)
	{
		for (int i = 0; i < childCount; i++)
		{
			if (children[i].getType() == recId)
			{
				return children[i];
			}
		}
		return null;
	}

	// --------------------------------------------------------------------
	public Enumeration enumerateChildren()
	{
		// The single Vector is refilled on each call, so an enumeration returned earlier should be
		// used up before calling again.
		tempVector.removeAllElements();

		for (int i = 0; i < childCount; i++)
		{
			tempVector.addElement(children[i]);
		}
		return tempVector.elements();
	}

	public Object clone()
	{
		GroupFilterNode node = new GroupFilterNode((RecordHeader) this.getHeader()
			.clone());

		for (int i = 0; i < childCount; i++)
		{
			DrawingRecord r = null;
			// Container children are cloned recursively as groups and the rest as ArrayFilterNode;
			// addChild then sets each copy's parent to the new node.
			if (children[i].getHeader().isContainer())
			{
				r = (GroupFilterNode) ((GroupFilterNode) children[i]).clone();
			}
			else
			{
				r = (ArrayFilterNode) ((ArrayFilterNode) children[i]).clone();
			}
			node.addChild(r);
		}
		return node;
	}

}
