/*
 * Shape style producing one outline from the PATH command string, combined with a single fill
 * color derived from the shape's properties using factor 0.8.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

public class CubicCurveShape extends ShapeStyleBase {

    public static final String PATH = "m@0,21600l@3@5c@7@9@11@13,21600@0xe";

    /**
     * Kept per instance so every outlinePaths call builds from the same builder instead of making
     * a new one.
     */
    private VmlPathBuilder path = new VmlPathBuilder(PATH);

    protected Color[] fillColors(AutoShape jdProperties) {
        return new Color[] {deriveColor(jdProperties, 0.8F)};
    }

    /*
     * @see com.tf.drawing.ShapeStyleBase#outlinePaths(com.tf.drawing.PathContext)
     */
    protected GeneralPath[] outlinePaths(PathContext manager) {
        return new GeneralPath[] { buildPath(path, manager) };
    }
}
