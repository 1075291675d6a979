package com.tf.drawing;

/**
 * 
 * This class encapsulates a formula metric that is 1 when the visible flag of the shape's
 * line format is set and 0 otherwise (also when the shape has no line format)
 *
 */
public class LineDrawnFormula extends Formula {
    public double evaluate( ShapeProperties shape) {
    	final LineFormat line = shape.getLineFormat();
    	// No line format counts as not drawn; otherwise the visible flag decides.
    	if(line == null) {
    		return 0;
    	}
        return line.isVisible() ? 1.0 : 0.0;
    }

    public String toString() {
        return KEYWORDS[LINE_DRAWN];
    }

}
