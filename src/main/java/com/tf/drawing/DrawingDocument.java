package com.tf.drawing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.Hashtable;

import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

/**
 * A drawing: its shapes (bottom first), its connector rules, its pictures and the default formats of new shapes
 * (the properties under the keys of the shape formats). It is its own resource set.
 */
public class DrawingDocument implements ShapeContainer, ResourceSet {
    /** the colour scheme: background, text, shadow, title, fill, accent, hyperlink, followed hyperlink */
    private static final Color[] SCHEME = {Color.white, Color.black, Color.gray, Color.black,
            new Color(0xBBE0E3), new Color(0x333399), new Color(0x009999), new Color(0x99CC00)};

    private final ShapeCollection shapes = new ShapeCollection();
    private final ConnectorList rules = new ConnectorList();
    private final ImageStore images = new ImageStore();
    /**
     * Default formats for new shapes, keyed by PropertyKey. createShape reads only the fill, line
     * and shadow keys here.
     */
    private final Hashtable properties = new Hashtable();
    private final RecentColors recentColors = new RecentColors();
    private final Component canvas;
    private ShapeProperties currentShape;

    /** @param canvas the component that shows the drawing, or null */
    public DrawingDocument(Component canvas) {
        // With a null canvas, refresh does nothing.
        this.canvas = canvas;
    }

    public ResourceSet getResources() {
        return this;
    }

    public IShapeList getShapeList() {
        return shapes;
    }

    public ConnectorList getRules() {
        return rules;
    }

    public void refresh() {
        if (canvas != null)
            canvas.repaint();
    }

    public int getCount() {
        return shapes.size();
    }

    public Color getColor(int colorIndex) {
        // An index outside the eight scheme colours gives null, not an exception.
        return colorIndex >= 0 && colorIndex < SCHEME.length ? SCHEME[colorIndex] : null;
    }

    public ShapeProperties getShapeById(long id) {
        return find(shapes, id);
    }

    /**
     * Searches depth-first through groups in list order, bottom first. With duplicate ids, the
     * lowest match is returned.
     */
    private static ShapeProperties find(IShapeList list, long id) {
        for (int i = 0; i < list.size(); i++) {
            ShapeProperties s = list.get(i);
            ShapeProperties found = s.getShapeId() == id ? s
                    : s instanceof GroupShape ? find(((GroupShape) s).getChildList(), id) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Creates a shape of the type with its default geometry, the default formats of autoshapes and an id
     * the drawing does not use yet. The shape is not added to the drawing.
     */
    public ShapeProperties createShape(int shapeType, boolean setLayout, boolean setAdjusted) {
        // The type is set before the geometry defaults, and the drawing becomes the formatting
        // context before any format is applied.
        AutoShape shape = new AutoShape();
        shape.setShapeType(shapeType);
        shape.setFormatting(this);
        ShapeGeometryDefaults.applyDefaults(shape);
        if (ShapeChecks.isAutoShape(shapeType)) {
            // Only formats the drawing holds under these keys are given to the shape. A key with
            // no value leaves the shape's own format.
            PropertyKey[] keys = {ShapeProperties.FILL_FORMAT, ShapeProperties.LINE_FORMAT, ShapeProperties.SHADOW_FORMAT};
            for (int i = 0; i < keys.length; i++)
                if (properties.get(keys[i]) != null)
                    shape.setProperty(keys[i], (PropertyHolder) properties.get(keys[i]));
        }
        ShapeUtil.initializeShape(this, shape);
        return shape;
    }

    public Copyable findLocation(Rectangle r) {
        return new ShapeAnchor(r);
    }

    /** no style object is kept apart from the default formats */
    public Copyable getShapeStyle(ShapeProperties shapeSource) {
        return null;
    }

    public ShapeProperties getCurrentShape() {
        return currentShape;
    }

    public void setCurrentShape(ShapeProperties shape) {
        currentShape = shape;
    }

    public ImageRegistry getImageRegistry() {
        return images;
    }

    /**
     * The drawing is its only context, so any index but 0 gives null.
     */
    public ShapeContainer getContextAt(int index) {
        return index == 0 ? this : null;
    }

    public Hashtable getProperties() {
        return properties;
    }

    public ShapeProperties getShapeAt(int index) {
        return shapes.get(index);
    }

    public RecentColors getRecentColors() {
        return recentColors;
    }
}
