/*
 * Shape style with one outline from the PATH command string and one fill color that deriveColor
 * computes from the shape's properties at factor 0.8.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

public class QuadCurveShape extends ShapeStyleBase {

    public static final String PATH = "m@4@11qy@3@12l@1@12qx@0@13@1@10l@4@10xem@5@11qy@6@12l@8@12qx@9@13@8@10l@5@10xe";

    /**
     * Built once per instance and passed to buildPath each time outlinePaths runs, so all calls
     * share it.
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
