package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

/**
 * VML Path : m@2@0qx@3@8@2@7l@1@7qy@2,21600,0@7@2@0em@6@2qy@5@1@4@3@5@2xe
 */
public class VerticalScrollShape extends ShapeStyleBase {
	/** this shape's path data */
	public static final String PATH_DATA = "m@2@0qx@3@8@2@7l@1@7qy@2,21600,0@7@2@0em@6@2qy@5@1@4@3@5@2xe";
	/**
	 * Parsed once from PATH_DATA and shared by every instance of this shape.
	 */
	public static final VmlPathBuilder PATH = new VmlPathBuilder(PATH_DATA);

	/**
	 * get a outline color array of this shape
	 *
	 * @return Color[]
	 */
	protected Color[] fillColors(AutoShape shape) {
		// A single fill colour, taken from deriveColor with the factor 0.8.
		return new Color[] { deriveColor(shape, 0.8f) };
	}

	/**
	 * create a outline path of this shape
	 * @param pc path context of the shape
	 */
	protected GeneralPath[] outlinePaths(PathContext pc) {
		// A single outline path, built from the shared PATH within the given path context.
		return new GeneralPath[] { buildPath(PATH, pc) };
	}
	
}
