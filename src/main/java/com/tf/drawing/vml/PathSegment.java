package com.tf.drawing.vml;

import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * One command of a VML path. The type is the index of the command name in COMMAND_NAMES.
 */
public interface PathSegment {

    /** VML path command names, indexed by segment type (4 = "e", end of a sub path). */
    String[] COMMAND_NAMES = {"m", "l", "c", "x", "e", "t", "r", "v", "nf", "ns",
        "ae", "al", "at", "ar", "wa", "wr", "qx", "qy"};

    /** modifier names "h" + letter, indexed by letter - 'a'. */
    String[] MODIFIER_NAMES = {"ha", "hb", "hc", "hd", "he", "hf", "hg", "hh", "hi"};

    int getType();

    /** the coordinate formulas of the command */
    Formula[] getPoints();

    /** appends this command to the path, evaluating its formulas for the shape and bounds */
    void appendToPath(GeneralPath path, AutoShape shape, Rectangle r);
}
