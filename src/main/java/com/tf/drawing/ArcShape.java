/*
 * Shape style whose outline is one path from the fixed PATH command string, filled with a single
 * color that deriveColor computes from the shape's properties with factor 0.8.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

public class ArcShape extends ShapeStyleBase {

    public static final String PATH = "ar@9@1@8@33@17@28@0@29l@17@30xewr@9@1@8@33@18@28@19@29l@18@30xe";

    /**
     * Created once per instance and handed to buildPath on every outlinePaths call.
     */
    private VmlPathBuilder path = new VmlPathBuilder(PATH);

    protected Color[] fillColors(AutoShape jdProperties) {
        return new Color[] {deriveColor(jdProperties, 0.8F)};
    }

    protected GeneralPath[] outlinePaths(PathContext manager) {
        return new GeneralPath[] { buildPath(path, manager) };
    }
}
