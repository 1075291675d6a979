/*
 * Draws a shape whose outline is one path built by VmlPathBuilder from PATH_DATA, parsed once in
 * the constructor, and filled with a single colour derived from the shape using 0.8.
 */
package com.tf.drawing;

import com.tf.drawing.vml.VmlPathBuilder;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class VmlChordShape extends ShapeStyleBase {
	
    public static final String PATH_DATA = "wr@22,0@21@3,0,0@21@4l@21@7ar@22@14@21@1@21@7@24@16at@22@14@21@1@24@16,0@14l,e";
    private VmlPathBuilder vmlPath;
    
    public VmlChordShape() {
        vmlPath = new VmlPathBuilder(PATH_DATA);
    }



    protected Color[] fillColors(AutoShape shape) {
        return new Color[] { deriveColor( shape, 0.8f) };
    }


    protected GeneralPath[] outlinePaths(PathContext context) {

        return new GeneralPath[] { buildPath(vmlPath, context) };
    }

}
