/*
 * Gives a shape one outline, built from a fixed VML path string, and one fill color derived from
 * the shape at 0.8f, each returned as a one-element array.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import com.tf.drawing.vml.VmlPathBuilder;

public class SinglePathShapeGeometry extends ShapeStyleBase {

    public static final String PATH_DATA  = 
        "wr0,0@3@23,0@22@4,0wr0,0@3@23@4,0@17@26at@15,0@1@23@17@26@15@22l,21600e";
    
    /**
     * Built once per instance from PATH_DATA and reused by every outlinePaths call, which supplies
     * only the context.
     */
    private VmlPathBuilder path = new VmlPathBuilder(PATH_DATA);

    protected Color[] fillColors(AutoShape shape) {
        return new Color[] { deriveColor(shape, 0.8f) };
    }

    protected GeneralPath[] outlinePaths(PathContext context) {
        return new GeneralPath[] { buildPath(path, context) };
    }
}
