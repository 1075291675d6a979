/*
 * Builds an ellipse path that fills the given bounds, reuses it as the outline and offers no
 * separate hit path.
 */
package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

class EllipseGeometry extends PathBuilder {
	EllipseGeometry(){
	}
	public GeneralPath getPath(ShapeProperties s, Rectangle bounds){
		Ellipse2D.Double ve = new Ellipse2D.Double(bounds.x, bounds.y,
			bounds.width, bounds.height);
		return new GeneralPath(ve);
	}

	/**
	 * Same path as getPath, so outline and fill coincide.
	 */
	public GeneralPath getOutlinePath(ShapeProperties s, Rectangle bounds){
		return getPath(s, bounds);
	}

	/**
	 * Returns null rather than a hit path.
	 */
	public GeneralPath getHitPath(ShapeProperties s, Rectangle bounds){
		return null;
	}
}
