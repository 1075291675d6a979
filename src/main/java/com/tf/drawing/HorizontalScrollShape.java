package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

/**
 * VML Path : m@2@6qx@1@5@3@4@2@5xem@0@2qy@7,0,21600@2@7@1l@7@2qy@8@3@0@2e
 */
public class HorizontalScrollShape extends ShapeStyleBase {
	/** this shape's path data */
	public static final String PATH_DATA =
		"m@2@6qx@1@5@3@4@2@5xem@0@2qy@7,0,21600@2@7@1l@7@2qy@8@3@0@2e";
	/**
	 * Parsed once and shared by every shape of this type.
	 */
	public static final VmlPathBuilder PATH = new VmlPathBuilder(PATH_DATA);

	/**
	 * get a outline color array of this shape
	 *
	 * @return Color[]
	 */
	protected Color[] fillColors(AutoShape shape){
		// A single fill colour, taken from the shape with deriveColor at 0.8.
		return new Color[] { deriveColor(shape, 0.8f) };
	}

	/**
	 * create a outline path of this shape
	 */
	protected GeneralPath[] outlinePaths(PathContext pc) {
		// One outline path, built from the shared PATH in the given context.
		return new GeneralPath[] { buildPath(PATH, pc) };
	}

}
