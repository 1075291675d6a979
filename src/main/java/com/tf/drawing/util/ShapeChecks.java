package com.tf.drawing.util;

import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.ShapeProperties;

/**
 * Predicates on shape types (the Office drawing shape type ids) and on shapes.
 */
public final class ShapeChecks {
    private ShapeChecks() {
    }

    /** @return the shape type of a tool code, without the arrow flags (0x40000014 is the line 20 with an end arrow) */
    public static int getBaseType(int toolType) {
        // Clears both arrow flag bits. A flagged code matches none of the type tests below until
        // it has been reduced this way.
        return toolType & ~(ShapeDefaults.FLAG_SIGN_BIT | ShapeDefaults.FLAG_BIT_30);
    }

    /** type 0 is a shape that is not a preset: a group, or a free path */
    public static boolean isGroup(int type) {
        return type == 0;
    }

    public static boolean isCustomShape(Integer type) {
        // A null type (not set) is simply false.
        return type != null && type.intValue() == 0;
    }

    public static boolean hasEditablePath(Integer type) {
        return type != null && hasAdjustPoints(type.intValue());
    }

    /** @return true for the shapes whose points are edited one by one: paths, freeforms and scribbles */
    public static boolean hasAdjustPoints(int type) {
        // Type 0 is included, so groups pass this test as well as free paths.
        return type == 0 || type == 204 || type == 205;
    }

    public static boolean isConnector(int type) {
        // 32 is the connector that is neither bent (33-36) nor curved (37-40).
        return type >= 32 && type <= 40;
    }

    public static boolean isBentConnector(int type) {
        return type >= 33 && type <= 36;
    }

    /** @return true for the types that take the compound line styles: those of {@link #supportsArrowType(int)} */
    public static boolean isCurvedShape(int type) {
        return supportsArrowType(type);
    }

    public static boolean isLineType(int type) {
        return type == 20;
    }

    public static boolean isPicture(int type) {
        return type == 75;
    }

    public static boolean isWordArt(int type) {
        return type >= 136 && type <= 175;
    }

    public static boolean isTextShape(int type) {
        return type == 202;
    }

    public static boolean hasOverlay(ShapeProperties shape) {
        return isTextShape(shape.getShapeType());
    }

    /** @return true for the preset shapes that take the default formatting */
    public static boolean isAutoShape(int type) {
        // Excludes 0 (groups and paths) and negative codes. Lines and connectors pass.
        return type > 0 && !isPicture(type);
    }

    /** @return true for the types that need a drag to be drawn, not a click */
    public static boolean isFixedShape(int type) {
        return isLineType(type) || isConnector(type);
    }

    public static boolean isRotationFixed(int type) {
        return isConnector(type);
    }

    /** @return true if the tool draws an end arrow */
    public static boolean hasEndArrow(int toolType) {
        return (toolType & ShapeDefaults.FLAG_BIT_30) != 0;
    }

    /** @return true if the tool draws a start arrow */
    public static boolean hasStartArrow(int toolType) {
        // The start arrow is the sign bit, so a tool code with a start arrow is negative.
        return (toolType & ShapeDefaults.FLAG_SIGN_BIT) != 0;
    }

    /** no built-in type is drawn constrained to its aspect ratio */
    public static boolean isProportional(int type) {
        return false;
    }

    public static boolean supportsFill(ShapeProperties shape) {
        return shape.isFillOK();
    }

    public static boolean supportsLine(ShapeProperties shape) {
        return shape.isStrokeOK();
    }

    public static boolean supportsShadow(ShapeProperties shape) {
        return shape.isShadowOK();
    }

    public static boolean supportsArrows(ShapeProperties shape) {
        return shape.isArrowOK();
    }

    public static boolean supportsArrowType(int type) {
        // 19 is the arc of isSquareDefault. Because hasAdjustPoints accepts 0, groups pass here
        // too.
        return isLineType(type) || isConnector(type) || type == 19 || hasAdjustPoints(type);
    }

    public static boolean supportsLineType(int type) {
        return !isWordArt(type);
    }

    public static boolean supportsText(int type) {
        // Because 0 is excluded along with 204 and 205, groups report no text.
        return !isLineType(type) && !isConnector(type) && !isPicture(type) && !hasAdjustPoints(type);
    }

    public static boolean ignoresFillFormat(int type) {
        return isLineType(type) || isConnector(type);
    }

    public static boolean isFillVisible(ShapeProperties shape) {
        return shape.getFillFormat().isFilled();
    }

    public static boolean isNotBackground(ShapeProperties shape) {
        return !shape.isBehindDocument();
    }
}
