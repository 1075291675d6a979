/*
 * Draws a shape whose outline is one path built by VmlPathBuilder from PATH_DATA, parsed once in
 * the constructor, and filled with a single colour derived from the shape using 0.8.
 */
package com.tf.drawing;

import com.tf.drawing.vml.VmlPathBuilder;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class VmlWedgeArrowShape extends ShapeStyleBase {
	
    public static final String PATH_DATA = "wr@9@36@8@1@20@31@0@32l@20@33xear@9@36@8@1@21@31@22@32l@21@33xe";

    private VmlPathBuilder vmlPath;

    public VmlWedgeArrowShape() {
        vmlPath = new VmlPathBuilder(PATH_DATA);
    }
    
    protected Color[] fillColors(AutoShape shape) {
        return new Color[] { deriveColor(shape, 0.8f) };
    }


    protected GeneralPath[] outlinePaths(PathContext context) {
        return new GeneralPath[] { buildPath(vmlPath, context) };
    }

}
