/*
 * Gives an AutoShape the default geometry for its type. applyDefaults switches on the shape type:
 * a few types get built-in path builders, round rectangles get a shared handle, formulas and text
 * box, and any other type is looked up in a properties resource of preset geometry. Rotation and
 * connector flags are applied after the switch, and the shared static arrays and presets are
 * filled once, in initDefaults, when the class loads.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.vml.PointPair;
import com.tf.drawing.vml.TextBoxRect;
import com.tf.drawing.vml.VmlPathBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Default geometry for built-in shape types.
 */
public class ShapeGeometryDefaults implements ShapeDefaults {
    private static final int roundRectangleAdjust = 3600;

    private static final AdjustHandle handleList[] = new AdjustHandle[1];

    private static final TextBoxRect roundRectangleTextbox = new TextBoxRect("@1,@1,@2,@3");

    private static final FormulaHolder formulaList[] = new FormulaHolder[4];

    private static final PointPair pointList[] = new PointPair[2];

    /** the preset geometry of the other types: VML path, guide formulas, adjust values and handles by type */
    private static final Properties presets = new Properties();

    static {
        // Must follow the static field declarations above: static initialisers run in textual
        // order, so moving this up would leave the arrays and presets null when initDefaults fills
        // them.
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
            applyRoundRectangle(shape);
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
            shape.setConnectionSites(pointList);
            break;
        default:
            applyPreset(shape);
            break;
        }

        // Runs after the switch for every type, presets included, so a rotation-fixed type always
        // ends with rotation turned off.
        if (ShapeChecks.isRotationFixed(shape.getShapeType())) {
        	shape.setRotateOK(false);
        }

        // Connectors get arrows whichever branch of the switch ran.
        if (ShapeChecks.isConnector(shape.getShapeType())) {
            shape.setArrowOK(true);
        }
    }

    private static void applyRoundRectangle(AutoShape shape) {
    	shape.setPathBuilder(PathBuilder.ROUND_RECTANGLE);
    	shape.setAdjustValue(0, roundRectangleAdjust);
        // The same static array objects go to every round rectangle, as do the formula array and
        // text box below.
        shape.setHandles(handleList);
    	shape.setProperty(ShapeProperties.textboxRect, roundRectangleTextbox);
    	shape.setProperty(AutoShape.FORMULAS, formulaList);
    }

    /**
     * Gives the shape the preset geometry of its type, if the presets have one.
     */
    private static void applyPreset(AutoShape shape) {
        // Keys are the shape type plus a suffix; type 5, for example, reads 5.path, 5.formulas,
        // 5.adj, 5.handles and 5.textbox.
        String prefix = shape.getShapeType() + ".";
        String path = presets.getProperty(prefix + "path");
        // Without a path the type gets no preset at all: formulas, adjust values, handles and text
        // box are skipped as well.
        if (path == null) {
            return;
        }
        shape.setPathBuilder(new VmlPathBuilder(path));
        // A missing formulas, adj or handles entry splits to an empty array, so that loop does
        // nothing and the shape gets an empty formula or handle array.
        String[] items = split(presets.getProperty(prefix + "formulas"), ";");
        FormulaHolder[] formulas = new FormulaHolder[items.length];
        for (int i = 0; i < items.length; i++) {
            formulas[i] = new FormulaHolder(FormulaNode.parse(items[i].trim()));
        }
        shape.setProperty(AutoShape.FORMULAS, formulas);
        // Adjust values are written from position 0 in list order, so adj=5400,10800 sets position
        // 0 to 5400 and position 1 to 10800; an item that is not a number throws
        // NumberFormatException.
        items = split(presets.getProperty(prefix + "adj"), ",");
        for (int i = 0; i < items.length; i++) {
            shape.setAdjustValue(i, Integer.parseInt(items[i].trim()));
        }
        items = split(presets.getProperty(prefix + "handles"), ";");
        AdjustHandle[] handles = new AdjustHandle[items.length];
        for (int i = 0; i < items.length; i++) {
            handles[i] = parseHandle(items[i]);
        }
        shape.setHandles(handles);
        String textbox = presets.getProperty(prefix + "textbox");
        if (textbox != null) {
            shape.setProperty(ShapeProperties.textboxRect, new TextBoxRect(textbox));
        }
    }

    private static String[] split(String value, String separator) {
        return value == null ? new String[0] : value.split(separator);
    }

    /**
     * Reads a handle written as VML handle attributes: position=x,y xrange=a,b yrange=a,b polar=cx,cy switch=true.
     */
    private static AdjustHandle parseHandle(String spec) {
        Map attributes = new HashMap();
        // Each whitespace-separated token must contain '='; its value is split on commas, so
        // xrange=0,10800 maps xrange to the two strings 0 and 10800.
        String[] pairs = spec.trim().split("\\s+");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            attributes.put(pairs[i].substring(0, eq), pairs[i].substring(eq + 1).split(","));
        }
        AdjustHandle handle = new AdjustHandle();
        String[] position = (String[]) attributes.get("position");
        handle.setX(Formula.parse(position[0]));
        if (position.length > 1) {
            handle.setY(Formula.parse(position[1]));
        }
        String[] xRange = (String[]) attributes.get("xrange");
        String[] yRange = (String[]) attributes.get("yrange");
        String[] polar = (String[]) attributes.get("polar");
        // polar makes an angle handle centred on its two values; otherwise the ranges pick the
        // type: only xrange gives TYPE_X, only yrange gives TYPE_Y, and both or neither give
        // TYPE_XY.
        if (polar != null) {
            handle.setType(AdjustHandle.TYPE_ANGLE);
            handle.setCenterX(Formula.parse(polar[0]));
            handle.setCenterY(Formula.parse(polar[1]));
        } else {
            handle.setType(xRange != null && yRange == null ? AdjustHandle.TYPE_X
                    : yRange != null && xRange == null ? AdjustHandle.TYPE_Y : AdjustHandle.TYPE_XY);
        }
        if (xRange != null) {
            handle.setXRange(new EndpointPair(Formula.parse(xRange[0]), Formula.parse(xRange[1])));
        }
        if (yRange != null) {
            handle.setYRange(new EndpointPair(Formula.parse(yRange[0]), Formula.parse(yRange[1])));
        }
        // Only the presence of switch is checked; its value is not read.
        handle.setSwapAxes(attributes.containsKey("switch"));
        return handle;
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
        // AdjustHandle.clampToRange keeps the value in 0..10800 when adjustFromPoint maps a point
        // back; with swapAxes the axes trade places when the bounds are taller than wide.
        handle.setXRange(new EndpointPair(new Formula(0), new Formula(10800)));
        handle.setSwapAxes(true);

        handleList[0] = handle;

        formulaList[0] = new FormulaHolder(FormulaNode.parse("val #0"));
        // VML prod multiplies by the second value and divides by the third, so with the default
        // 3600, @1 = 3600*2929/10000, about 1054; sum width 0 @1 gives width minus 1054, which
        // insets the text box @1,@1,@2,@3 by @1 on every side.
        formulaList[1] = new FormulaHolder(FormulaNode.parse("prod @0 2929 10000"));
        formulaList[2] = new FormulaHolder(FormulaNode.parse("sum width 0 @1"));
        formulaList[3] = new FormulaHolder(FormulaNode.parse("sum height 0 @1"));

        PointPair p1 = new PointPair(0, 0);
        PointPair p2 = new PointPair(21600, 21600);

        pointList[0] = p1;
        pointList[1] = p2;

        // try-with-resources closes the stream; an IOException while loading becomes
        // ExceptionInInitializerError, so the class fails to initialise.
        try (InputStream in = ShapeGeometryDefaults.class.getResourceAsStream("/com/tf/drawing/resources/PresetGeometry.properties")) {
            presets.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
