/*
 * Describes an arc shape: a VML path string goes into one builder per instance, which yields the
 * single outline path, and the single fill color is derived from the shape at factor 0.8.
 */
package com.tf.drawing;

import com.tf.drawing.vml.VmlPathBuilder;
import java.awt.Color;
import java.awt.geom.GeneralPath;

public class VmlArcShape extends ShapeStyleBase {
	
    public static final String PATH_DATA = "ar0,0@23@3@22,0,0@4ar0,0@23@3,0@4@26@17wa0@15@23@1@26@17@22@15l21600,0e";

    private VmlPathBuilder vmlPath;
    
    public VmlArcShape() {
        vmlPath = new VmlPathBuilder(PATH_DATA);
    }




    protected Color[] fillColors(AutoShape shape) {
        return new Color[] { deriveColor( shape, 0.8f) };
    }


    /**
     * The outline is rebuilt from the shared builder for each given context.
     */
    protected GeneralPath[] outlinePaths(PathContext context) {
        return new GeneralPath[] {buildPath(vmlPath, context)};
    }
}
