package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

/**
 * VML Path : m@4@19qy@3@20l@1@20qx@0@21@1@10l@4@10xem@5@19qy@6@20l@8@20qx@9@21@8@10l@5@10xe
 */
public class UpRibbonShape extends ShapeStyleBase {
	/** this shape's path data */
	public static final String PATH_DATA =
		"m@4@19qy@3@20l@1@20qx@0@21@1@10l@4@10xem@5@19qy@6@20l@8@20qx@9@21@8@10l@5@10xe";
	/**
	 * Each instance builds its own builder from the path data.
	 */
	private VmlPathBuilder path = new VmlPathBuilder(PATH_DATA);

	/**
	 * get a outline color array of this shape
	 *
	 * @return Color[]
	 */
	protected Color[] fillColors(AutoShape shape){
		// There is one colour for the one path: the fill at 80% brightness.
		return new Color[] { deriveColor(shape, 0.8f) };
	}

	/**
	 * create a outline path of this shape
	 */
	protected GeneralPath[] outlinePaths(PathContext pc) {
		// One path pairs with the one colour of fillColors.
		return new GeneralPath[] { buildPath(path, pc) };
	}

}
