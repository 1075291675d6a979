package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

/**
 * VML Path : m7340,6445qx6215,7570,7340,8695,8465,7570,7340,6445m14260,6445qx13135,7570,14260,8695,15385,7570,14260,6445e
 */
public class SmileyFaceShape extends ShapeStyleBase {
	/** this shape's path data */
	public static final String PATH_DATA =
		"m7340,6445qx6215,7570,7340,8695,8465,7570,7340,6445m14260,6445qx13135,7570,14260,8695,15385,7570,14260,6445e";
	/**
	 * One static builder serves every instance, built from the fixed path data.
	 */
	public static final VmlPathBuilder PATH = new VmlPathBuilder(PATH_DATA);

	/**
	 * get a outline color array of this shape
	 *
	 * @return Color[]
	 */
	protected Color[] fillColors(AutoShape shape){
		// There is one colour for the one outline path: the fill at 80% brightness.
		return new Color[] { deriveColor(shape, 0.8f) };
	}

	/**
	 * create a outline path of this shape
	 */
	protected GeneralPath[] outlinePaths(PathContext pc) {
		// The array length must match fillColors, because paint pairs them by index.
		return new GeneralPath[] { buildPath(PATH, pc) };
	}

}
