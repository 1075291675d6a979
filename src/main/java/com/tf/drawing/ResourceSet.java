package com.tf.drawing;

import java.util.Hashtable;

/**
 * A class to represent a set of shapes.
 */
public interface ResourceSet {
	public ImageRegistry getImageRegistry();

	/**
	 * Index ranges and out-of-range behaviour are defined by the implementation.
	 */
	public ShapeContainer getContextAt(int index);

	public Hashtable getProperties();

	public ShapeProperties getShapeAt(int index);

	/**
	 * @return Returns the recent colours.
	 */
	public RecentColors getRecentColors();


}
