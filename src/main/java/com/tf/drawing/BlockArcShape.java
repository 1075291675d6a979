/*
 * Shape style drawing one outline path built from the PATH command string, with one fill color
 * derived from the shape's properties at factor 0.8.
 */
package com.tf.drawing;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import com.tf.drawing.vml.VmlPathBuilder;

public class BlockArcShape extends ShapeStyleBase {

    /**
     * The two literals are joined at compile time, so PATH is a single constant string.
     */
    public static final String PATH  = "ar0@22@3@21,0,0@4@21l@7@21wr@14@22@1@21@7@21@16@24" +
    		"wa@14@22@1@21@16@24@14,0l,e";

    /**
     * Built once per instance; each outlinePaths call reuses it with the current PathContext.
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
