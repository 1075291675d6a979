package com.tf.drawing;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A class to hold shape context information.
 */

public interface ShapeContainer {
	/**
	 * @return ResourceSet return the resounce set
	 */
	public ResourceSet getResources();

	/**
	 * @return IShapeList return the IShapeList
	 */
	public IShapeList getShapeList();

	/**
	 * @return ConnectorList return the connector rules
	 */
	public ConnectorList getRules();

	/**
	 * refresh
	 */
	public void refresh();

	/**
	 * @return context count
	 */
	public int getCount();

	public Color getColor(int colorIndex);

	/**
	 * The id is a long, and callers may pass an id that no shape in the container has.
	 */
	public ShapeProperties getShapeById(long id);

	/**
	 * Create a shape of the given type.
	 *
	 * @param shapeType the shape type
	 * @param setLayout layout flag
	 * @param setAdjusted adjustment flag
	 * @return <code>ShapeProperties</code> instance with correct type.
	 */
	public ShapeProperties createShape(int shapeType, boolean setLayout, boolean setAdjusted);

	public Copyable findLocation(Rectangle r);

	public Copyable getShapeStyle(ShapeProperties shapeSource);

	/**
	 * The current shape is set and read through this pair, apart from the selection flags of the
	 * shapes.
	 */
	public ShapeProperties getCurrentShape();

	public void setCurrentShape(ShapeProperties shape);

}
