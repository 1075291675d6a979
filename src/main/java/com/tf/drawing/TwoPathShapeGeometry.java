/*
 * Gives a shape two closed outlines, each built from its own fixed VML path string, and two fill
 * colors. Both builders are created once per instance and reused on each call.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import com.tf.drawing.vml.VmlPathBuilder;

public class TwoPathShapeGeometry extends ShapeStyleBase {
  
	public static final String FIRST_PATH_DATA  = "m@0,l0@0@1@0,21600,0xe";
	public static final String SECOND_PATH_DATA = "m@1@0l@1,21600,21600@2,21600,0xe";

    private VmlPathBuilder firstPath = new VmlPathBuilder(FIRST_PATH_DATA);
    private VmlPathBuilder secondPath = new VmlPathBuilder(SECOND_PATH_DATA);

    protected Color[] fillColors(AutoShape shape) {
        return new Color[] { deriveAlternateColor(shape, 0.2f), deriveColor(shape, 0.8f) };
    }

    protected GeneralPath[] outlinePaths(PathContext context) {
        return new GeneralPath[] { buildPath(firstPath, context), buildPath(secondPath, context) };
    }
}
