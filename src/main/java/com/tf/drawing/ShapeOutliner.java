/*
 * Derives two shapes from a shape view, a shadow outline and a stroked line area. Each comes in
 * two forms, one with the shadow matrix applied and one without, chosen by a boolean passed to the
 * shadow matrix lookup. The four public getters differ only in which builder they call and which
 * flag they pass. Either builder returns null when the formats it needs are missing.
 */
package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.TransformUtil;

/**
 * ShapeOutliner는 외곽선과 채움 영역을 위한 Shape을 제공한다.<BR>
 * <B>계산된 Shape은 (1) Matrix가 곱해지지 않은 Shape (2) Matrix가 곱해진 Shape</B>
 * <BR>두가지를 제공한다. 
 */
public class ShapeOutliner {

	public ShapeOutliner() {
		super();
	}

	public Shape getOutline(ShapeView view) {
		// false asks for the untransformed result; the Transformed variants pass true.
		return createOutline(view, false);
	}

	public Shape getOutlineTransformed(ShapeView view) {
		return createOutline(view, true);
	}
	
	public Shape getLineArea(ShapeView view) {
		return createLineArea(view, false);
	}
	
	public Shape getLineAreaTransformed(ShapeView view) {
		return createLineArea(view, true);
	}

	/**
	 * @param view
	 * @param matrixedOutput
	 */
    protected Shape createOutline(ShapeView view, boolean matrixedOutput) {
    	final ShapeProperties prop = view.getShape();    	
    	FillFormat fill = prop.getFillFormat();
    	LineFormat line = prop.getLineFormat();
    	ShadowFormat shadow = prop.getShadowFormat();
    	GeneralPath path = view.getModelPath();

    	// A shadow format and a fill format are both required.
    	if (shadow == null || fill == null) {
    		return null;
    	}
    	
    	if (path == null) {
    		return null;
    	}
    	
    	Shape outline = path;

    	// widen the outline by the stroke when the opacity is below 1 and the line is wider than 1.25
    	float offset = line != null ? (float) line.getLineWeight() : 0F;
    	if ((shadow.getOpacity() < 1.0) && offset > 1.25F) {
	    	// Reaching this point requires the view to be a PathContext, or the cast throws
	    	// ClassCastException.
	    	GeneralPath fillPath = ((PathContext) view).getFillPath();
    		// The weight is scaled by resolution and zoom: weight 3 at resolution 300 and zoom 100
    		// gives 3 × 4 × 1 = 12.
    		offset = offset * (view.getRenderContext().getResolution() * 4f / 300f) * view.getRenderContext().getZoom() / 100f;
    		Shape stroke = null;
    		if (fillPath != null) {
    			stroke = new BasicStroke(offset).createStrokedShape(fillPath);
    		}
    		// The union of the model path and the stroked fill path, so the outline grows by half
    		// the scaled width on each side of the fill path.
    		Area area = new Area(path);
    		if (stroke != null) {
        		area.add(new Area(stroke));
    		}
    		outline = area;
    	}

    	return (outline == null)? null : TransformUtil.getShadowMatrix(view, matrixedOutput).transform(outline);
    }

	/**
	 * @param view
	 * @param matrixedOutput
	 */
    protected Shape createLineArea(ShapeView view, boolean matrixedOutput) {
    	final ShapeProperties prop = view.getShape();    	
    	FillFormat fill = prop.getFillFormat();
    	LineFormat line = prop.getLineFormat();
    	ShadowFormat shadow = prop.getShadowFormat();

    	// There is no line area without a shadow format or a visible line.
    	if (shadow == null || line == null || !line.isVisible()) {
    		return null;
    	}

    	Shape shape = null;
    	if (line.usesHitShape()) {
    		if (view instanceof PathContext) {
    			shape = ((PathContext)view).getHitShape();
    		}
    	} else if (view instanceof PathContext) {
    		GeneralPath area = null;

			boolean doStroke = false;
			boolean doFill =  false;
    		// If the shape supports fill and is unfilled, both the outline and fill paths are
    		// used. If it is filled with a weight of at least 1.3, a translucent shadow uses the
    		// outline and an opaque one uses the fill path. If it is filled and thinner, neither
    		// is used and the result is null. If it does not support fill, only the outline is
    		// used.
    		if (ShapeChecks.supportsFill(prop)) {
    			if (fill == null || !fill.isFilled()) {
    				doStroke = true;
    				doFill = true;
    			} else if (line.getLineWeight() >= 1.3) {
					if ( shadow.getOpacity() < 1.0) {
						doStroke = true;
					} else {
						doFill = true;
					}
				}
    		} else {
    			doStroke = true;
    		}
            if (doStroke) {
				area = ((PathContext) view).getOutlinePath();
			}
            if (doFill) {
				final GeneralPath fillArea = ((PathContext) view)
						.getFillPath();
				if (area == null) {
					area = fillArea;
				} else if (fillArea != null) {
					// The fill path is appended with connect false, keeping its subpaths separate
					// from the outline path's.
					area.append(fillArea, false);
				}
			}
            
    		if (area != null) {
				// The stroke is built for the current resolution and zoom, and the area is then
				// replaced by the stroked outline of those paths.
				BasicStroke stroke = HandlerStyles.createStroke(prop, view.getRenderContext().getResolution(),
						view.getRenderContext().getZoom());
				shape = stroke.createStrokedShape(area);
			}
    	}

    	if (shape != null) {
    		return TransformUtil.getShadowMatrix(view, matrixedOutput).transform(shape);
    	}    	
    	
    	return null;
	}
	
}
