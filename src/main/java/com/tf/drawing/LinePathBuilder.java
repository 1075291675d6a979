package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * Builds the path of a straight line across the shape bounds.
 */

class LinePathBuilder extends PathBuilder {
    LinePathBuilder() {
    }

    public GeneralPath getPath(ShapeProperties shape, Rectangle bounds) {
        return null;
    }

    public GeneralPath getLinePath(ShapeProperties shape, Rectangle bounds) {
        GeneralPath resultingPath = new GeneralPath();
        resultingPath.moveTo(bounds.x, bounds.y);
        // extents of 30 or less collapse to zero
        int boundsWidth = bounds.width > 30 ? bounds.width : 0;
        int boundsHeight = bounds.height > 30 ? bounds.height : 0;
        resultingPath.lineTo(bounds.x + boundsWidth, bounds.y + boundsHeight);
        return resultingPath;
    }

    public GeneralPath getFillPath(ShapeProperties shape, Rectangle bounds) {
        return null;
    }

}
