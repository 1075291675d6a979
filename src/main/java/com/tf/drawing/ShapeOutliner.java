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

	public Shape getOutline(ShapeView mode) {
		return createOutline(mode, false);
	}

	public Shape getOutlineTransformed(ShapeView mode) {
		return createOutline(mode, true);
	}
	
	public Shape getFillArea(ShapeView mode) {
		return createFillArea(mode, false);
	}
	
	public Shape getFillAreaTransformed(ShapeView mode) {
		return createFillArea(mode, true);
	}

	/**
	 * @param mode
	 * @param matrixedOutput
	 */
    protected Shape createOutline(ShapeView mode, boolean matrixedOutput) {
    	final ShapeProperties prop = mode.getShape();    	
    	FillFormat fill = prop.getFillFormat();
    	LineFormat line = prop.getLineFormat();
    	ShadowFormat shadow = prop.getShadowFormat();
    	GeneralPath path = mode.getModelPath();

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
	    	GeneralPath outlinePath = ((PathContext) mode).getFillPath();
    		offset = offset * (mode.getRenderContext().getResolution() * 4f / 300f) * mode.getRenderContext().getZoom() / 100f;
    		Shape stroke = null;
    		if (outlinePath != null) {
    			stroke = new BasicStroke(offset).createStrokedShape(outlinePath);
    		}
    		Area area = new Area(path);
    		if (stroke != null) {
        		area.add(new Area(stroke));
    		}
    		outline = area;
    	}

    	return (outline == null)? null : TransformUtil.getShadowMatrix(mode, matrixedOutput).transform(outline);
    }

	/**
	 * @param mode
	 * @param matrixedOutput
	 */
    protected Shape createFillArea(ShapeView mode, boolean matrixedOutput) {
    	final ShapeProperties prop = mode.getShape();    	
    	FillFormat fill = prop.getFillFormat();
    	LineFormat line = prop.getLineFormat();
    	ShadowFormat shadow = prop.getShadowFormat();

    	if (shadow == null || line == null || !line.isVisible()) {
    		return null;
    	}

    	Shape shape = null;
    	if (line.usesHitShape()) {
    		if (mode instanceof PathContext) {
    			shape = ((PathContext)mode).getHitShape();
    		}
    	} else if (mode instanceof PathContext) {
    		GeneralPath area = null;

			boolean doStroke = false;
			boolean doFill =  false;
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
				area = ((PathContext) mode).getOutlinePath();
			}
            if (doFill) {
				final GeneralPath fillArea = ((PathContext) mode)
						.getFillPath();
				if (area == null) {
					area = fillArea;
				} else if (fillArea != null) {
					area.append(fillArea, false);
				}
			}
            
    		if (area != null) {
				BasicStroke stroke = HandlerStyles.createStroke(prop, mode.getRenderContext().getResolution(),
						mode.getRenderContext().getZoom());
				shape = stroke.createStrokedShape(area);
			}
    	}

    	if (shape != null) {
    		return TransformUtil.getShadowMatrix(mode, matrixedOutput).transform(shape);
    	}    	
    	
    	return null;
	}
	
}
