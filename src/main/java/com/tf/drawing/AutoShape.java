package com.tf.drawing;

/**
 * A shape drawn from geometry: its path builder, its guide formulas and its adjust handles.
 */
public class AutoShape extends ShapeProperty {
    public static final String TYPE_NAME = "AutoShape";
    public static final PropertyKey PATH = new PropertyKey(TYPE_NAME, "Path", PathBuilder.DEFAULT);
    public static final PropertyKey ADJUST_HANDLES = new PropertyKey(TYPE_NAME, "AdjustHandles");
    public static final PropertyKey FORMULAS = new PropertyKey(TYPE_NAME, "Formulas");

    public AutoShape() {
        super(TYPE_NAME);
    }

    public PathBuilder getPathBuilder() {
        return (PathBuilder) getProperty(PATH);
    }

    public void setPathBuilder(PathBuilder builder) {
        setProperty(PATH, builder);
    }

    public AdjustHandle[] getAdjustHandles() {
        return (AdjustHandle[]) getProperty(ADJUST_HANDLES);
    }

    public void setHandles(AdjustHandle[] handles) {
        setProperty(ADJUST_HANDLES, handles);
    }

    public FormulaHolder[] getFormulas() {
        return (FormulaHolder[]) getProperty(FORMULAS);
    }

    /** @return whether the shape type has the value as its default adjust value number code */
    public static boolean isDefaultValue(int shapeType, int code, int value) {
        AutoShape shape = new AutoShape();
        shape.setShapeType(shapeType);
        ShapeGeometryDefaults.applyDefaults(shape);
        return shape.hasProperty(adjustValues[code]) && shape.getAdjustValue(code) == value;
    }
}
