package com.tf.drawing;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.vml.PointPair;
import com.tf.drawing.vml.TextBoxRect;

/**
 * Default geometry for built-in shape types.
 */
public class ShapeGeometryDefaults implements ShapeDefaults {
    private static final int maxAngle = 3600;

    private static final AdjustHandle handleList[] = new AdjustHandle[1];

    private static final TextBoxRect adjustFormula = new TextBoxRect("@1,@1,@2,@3");

    private static final FormulaHolder formulaList[] = new FormulaHolder[4];

    private static final PointPair pointList[] = new PointPair[2];

    static {
        initDefaults();
    }

    /**
     * Apply the default geometry for the type of the given shape.
     * @param shape the shape.
     */
    public final static void applyDefaults(AutoShape shape) {
        // shape type
        switch (shape.getShapeType()) {
        case 0:
            shape.setArrowOK(true);
            break;
        case 1:
        case 75:
        case 201:
            shape.setPathBuilder(PathBuilder.RECTANGLE);
            break;
        case 2:
            initHandles(shape);
            break;
        case 3:
            shape.setPathBuilder(PathBuilder.ELLIPSE);
            break;
        case 19:
            shape.setPathBuilder(PathBuilder.ARC);
            shape.setArrowOK(true);
            break;
        case 20:
            shape.setPathBuilder(PathBuilder.LINE);
            shape.setFillOK(false);
            shape.setArrowOK(true);
            shape.setPathElements(pointList);
            break;
        default:
            break;
        }

        if (ShapeChecks.isRotationFixed(shape.getShapeType())) {
        	shape.setRotateOK(false);
        }
    }

    private static void initHandles(AutoShape shape) {
    	shape.setPathBuilder(PathBuilder.ROUND_RECTANGLE);
    	shape.setAdjustValue(0, maxAngle);
        shape.setHandles(handleList);
    	shape.setProperty(ShapeProperties.textboxRect, adjustFormula);
    	shape.setProperty(AutoShape.FORMULAS, formulaList);
    }

    /**
     * Builds the shared default handle, formulas and points.
     */
    private static void initDefaults() {
        AdjustHandle handle = new AdjustHandle();
        Formula x = Formula.parse("#0");
        Formula y = Formula.parse("TopLeft");

        handle.setX(x);
        handle.setY(y);
        handle.setType(AdjustHandle.TYPE_X);
        handle.setXRange(new EndpointPair(new Formula(0), new Formula(10800)));
        handle.setSwapAxes(true);

        handleList[0] = handle;

        formulaList[0] = new FormulaHolder(FormulaNode.parse("val #0"));
        formulaList[1] = new FormulaHolder(FormulaNode.parse("prod @0 2929 10000"));
        formulaList[2] = new FormulaHolder(FormulaNode.parse("sum width 0 @1"));
        formulaList[3] = new FormulaHolder(FormulaNode.parse("sum height 0 @1"));

        PointPair p1 = new PointPair(0, 0);
        PointPair p2 = new PointPair(21600, 21600);

        pointList[0] = p1;
        pointList[1] = p2;
    }
}
