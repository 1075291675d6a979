/*
 * Declares the property keys of a shape and the accessors that read and write them. Each key is a
 * static PropertyKey tagged ShapeProperty; typed getters and setters cover the common keys, while
 * setProperty, getProperty and their default-aware variants reach any key. Format objects such as
 * fill, line, shadow, blip and text settings sit under keys named by a class name, and listeners
 * attach either to all changes or to one key.
 */
package com.tf.drawing;

import java.awt.Insets;
import java.awt.Point;
import java.util.Map;

import com.tf.drawing.vml.PointPair;
import com.tf.drawing.vml.TextBoxRect;

/**
 * The property keys and accessors of a shape.
 */
public interface ShapeProperties {
    public static final String TYPE_NAME = "ShapeProperty";
    public static final PropertyKey selection = new PropertyKey(TYPE_NAME, "Selection", false);
    public static final PropertyKey clientData = new PropertyKey(TYPE_NAME, "ClientData", true);
    public static final PropertyKey clientTextbox = new PropertyKey(TYPE_NAME, "ClientTextbox", true);

    public static final PropertyKey bounds = new PropertyKey(TYPE_NAME, "Bounds");
    public static final PropertyKey shapeId = new PropertyKey(TYPE_NAME, "ShapeID", false); // long
    public static final PropertyKey shapeType = new PropertyKey(TYPE_NAME, "ShapeType");
    public static final PropertyKey flipV = new PropertyKey(TYPE_NAME, "FlipV");
    public static final PropertyKey flipH = new PropertyKey(TYPE_NAME, "FlipH");
    public static final PropertyKey rotation = new PropertyKey(TYPE_NAME, "Rotation");

    public static final PropertyKey lockAspectRatio = new PropertyKey(TYPE_NAME, "LockAspectRatio", Boolean.FALSE);
    public static final PropertyKey lockAgainstGrouping = new PropertyKey(TYPE_NAME, "LockAgainstGrouping");
    /**
     * Built with BoundsProperties.DEFAULT, the same type the coordinate space accessors take and
     * return.
     */
    public static final PropertyKey coordinateSpace = new PropertyKey(TYPE_NAME, "CoordinateSpace", BoundsProperties.DEFAULT);

    public static final PropertyKey behindDocument = new PropertyKey(TYPE_NAME, "BehindDocument");
    public static final PropertyKey hidden = new PropertyKey(TYPE_NAME, "Hidden");

    public static final PropertyKey adjustValue1 = new PropertyKey(TYPE_NAME, "AdjustValue1");
    public static final PropertyKey adjustValue2 = new PropertyKey(TYPE_NAME, "AdjustValue2");
    public static final PropertyKey adjustValue3 = new PropertyKey(TYPE_NAME, "AdjustValue3");
    public static final PropertyKey adjustValue4 = new PropertyKey(TYPE_NAME, "AdjustValue4");
    public static final PropertyKey adjustValue5 = new PropertyKey(TYPE_NAME, "AdjustValue5");
    public static final PropertyKey adjustValue6 = new PropertyKey(TYPE_NAME, "AdjustValue6");
    public static final PropertyKey adjustValue7 = new PropertyKey(TYPE_NAME, "AdjustValue7");
    public static final PropertyKey adjustValue8 = new PropertyKey(TYPE_NAME, "AdjustValue8");
    /**
     * Lists the eight adjust keys in order, so index 0 is AdjustValue1 and index 7 is
     * AdjustValue8.
     */
    public static final PropertyKey adjustValues[] = new PropertyKey[]{
        adjustValue1,
        adjustValue2,
        adjustValue3,
        adjustValue4,
        adjustValue5,
        adjustValue6,
        adjustValue7,
        adjustValue8,
    };

    /**
     * Round rectangles and preset shapes in ShapeGeometryDefaults replace this with a TextBoxRect
     * of their own through setProperty.
     */
    public static final PropertyKey textboxRect = new PropertyKey(TYPE_NAME, "TextboxRect", TextBoxRect.defaultInstance);

    /**
     * ShapeGeometryDefaults calls setRotateOK(false) for shape types that ShapeChecks reports as
     * rotation-fixed.
     */
    public static final PropertyKey rotateOK = new PropertyKey(TYPE_NAME, "RotateOK", Boolean.TRUE);

    /**
     * ShapeGeometryDefaults calls setArrowOK(true) for types 0, 19 and 20 and for connectors; type
     * 20 also gets setFillOK(false).
     */
    public static final PropertyKey arrowOK = new PropertyKey(TYPE_NAME, "ArrowOK", Boolean.FALSE);
    public static final PropertyKey fillOK = new PropertyKey(TYPE_NAME, "FillOK", Boolean.TRUE);
    public static final PropertyKey strokeOK = new PropertyKey(TYPE_NAME, "StrokeOK", Boolean.TRUE);
    public static final PropertyKey shadowOK = new PropertyKey(TYPE_NAME, "ShadowOK", Boolean.TRUE);
    public static final PropertyKey grouped = new PropertyKey(TYPE_NAME, "Grouped");

    /**
     * Built with ShapeDefaults.DEFAULT_GUIDE_POINTS, and connectAngles below with
     * ShapeDefaults.DEFAULT_ANGLES.
     */
    public static final PropertyKey connectLocation = new PropertyKey(TYPE_NAME, "ConnectLocation",
        ShapeDefaults.DEFAULT_GUIDE_POINTS, false, false);

    public static final PropertyKey connectType = new PropertyKey(TYPE_NAME, "ConnectType", new Integer(1), false);
    public static final PropertyKey connectAngles = new PropertyKey(TYPE_NAME, "ConnectAngles",
        ShapeDefaults.DEFAULT_ANGLES, false, false);

    /**
     * Each format key uses a class's full name as its key name and is built with an instance made
     * by that class's boolean constructor; for BlipProperties that argument is the frozen flag.
     */
    public static final PropertyKey FILL_FORMAT = new PropertyKey(TYPE_NAME,
        FillFormat.class.getName(),
        new FillFormat(true), true, true);
    public static final PropertyKey LINE_FORMAT = new PropertyKey(TYPE_NAME,
        LineFormat.class.getName(),
        new LineFormat(true), true, true);
    public static final PropertyKey SHADOW_FORMAT = new PropertyKey(TYPE_NAME,
        ShadowFormat.class.getName(),
         new ShadowFormat(true), true);
    public static final PropertyKey blipProperty = new PropertyKey(TYPE_NAME,
        BlipProperties.class.getName(),
         new BlipProperties(true), true, true);
    public static final PropertyKey TEXT_PROPERTIES = new PropertyKey(TYPE_NAME,
        TextPropertySet.class.getName(),
         new TextPropertySet(true), true, true);
    /**
     * Named after ArrowFormat and built with an ArrowFormat, matching the type that
     * getWordArtProperty and setWordArtProperty use.
     */
    public static final PropertyKey wordArtProperty = new PropertyKey(TYPE_NAME,
        ArrowFormat.class.getName(),
         new ArrowFormat(true), true, true);

    public static final PropertyKey properties = new PropertyKey(TYPE_NAME, "Properties");

    /**
     * Additional properties kept from the original document.
     */
    public static final PropertyKey preservedProperties = new PropertyKey(TYPE_NAME, "PreservedProeprties", false);

    /**
     * Insets take top, left, bottom and right in that order, so this is 0 above and below and 180
     * on the left and right.
     */
    public static final PropertyKey wrapDistance = new PropertyKey(TYPE_NAME, "WrapDistance", new Insets(0, 180, 0, 180));

    //textWrap points
    public static final PropertyKey wrapPolygonVertices = new PropertyKey(TYPE_NAME, "WrapPolygonVertices");


    /**
     * GroupEdit sets this on the shapes it moves and on the group, after clearing the current
     * selection.
     */
    public boolean isSelected();

    public void setSelected(boolean value);

    public Copyable getAnchor();

    /**
     * GroupEdit.redo sets a ChildAnchor here, relative to the group's bounds, when it moves a
     * shape into a group.
     */
    public void setAnchor(Copyable value);

    public Copyable getClientData();

    public void setClientData(Copyable value);

    public Copyable getClientTextbox();

    public void setClientTextbox(Copyable value);

    public long getShapeId();

    public void setShapeId(long value);

    /**
     * ShapeGeometryDefaults switches on this value and prefixes preset keys with it.
     */
    public int getShapeType();

    public void setShapeType(int value);

    public boolean isFlipV();

    public void setFlipV(boolean value);

    public boolean isFlipH();

    public void setFlipH(boolean value);

    public double getRotation();

    public void setRotation(double value);

    public boolean isLockAspectRatio();

    public void setLockAspectRatio(boolean value);

    public boolean isLockAgainstGrouping();

    public void setLockAgainstGrouping(boolean value);

    public BoundsProperties getCoordinateSpace();

    public void setCoordinateSpace(BoundsProperties value);

    /**
     * Callers in this package pass positions: ShapeGeometryDefaults writes 3600 at position 0 for
     * round rectangles and preset adj lists from 0 upward, and AdjustHandle.applyValue passes the
     * index of an adjust value formula.
     */
    public int getAdjustValue(int number);

    public void setAdjustValue(int number, int value);

    public FillFormat getFillFormat();

    public void setFillFormat(FillFormat p);

    public LineFormat getLineFormat();

    public void setLineFormat(LineFormat p);

    public ShadowFormat getShadowFormat();

    public void setShadowFormat(ShadowFormat p);

    public BlipProperties getBlipProperty();

    public void setBlipProperty(BlipProperties p);

    public TextPropertySet getTextProperties();

    public void setTextProperties(TextPropertySet p);

    public ArrowFormat getWordArtProperty();

    public void setWordArtProperty(ArrowFormat p);

    public boolean isBehindDocument();

    public void setBehindDocument(boolean value);

    public boolean isHidden();

    public void setHidden(boolean value);

    /**
     * Only a getter; shapes receive a text box rectangle through setProperty with the textboxRect
     * key, as ShapeGeometryDefaults does.
     */
    public TextBoxRect getTextboxRect();

    /**
     * Sets the value of a generic property.
     * @param key the key
     * @param value the value
     * @see PropertyKey
     */
    public void setProperty(PropertyKey key, Object value);

    public Object getProperty(PropertyKey key);

    public boolean hasProperty(PropertyKey key);

    public void clearProperty(PropertyKey key);
    
    public boolean isPropertySet(PropertyKey key);
    
    public Object getPropertyOrDefault(PropertyKey key);
    
    public void setPropertyOrDefault(PropertyKey key, Object value);

    public void setPropertyMap(Map map);
    
    public Map getPropertyMap();
    
    /**
     * Sets the Map of preserved properties.
     * @param map the preserved properties.
     */
    public void setPreservedProperties(Map map);

    public Map getPreservedProperties();

    public void addListener(PropertyListener pl);

    /**
     * Takes a key, so removePropertyListener must be given the same key to detach that listener.
     */
    public void addPropertyListener(PropertyKey key, PropertyListener pl);

    public void removeListener(PropertyListener pl);

    public void removePropertyListener(PropertyKey key, PropertyListener pl);

    public ShapeContainer getFormatting();

    /**
     * GroupEdit.redo passes the group shape here for each shape it moves into that group.
     */
    public void setFormatting(ShapeContainer p);

    public ShapeProperties copy();

    public boolean isGroup();

    public boolean isRotateOK();

    public boolean isArrowOK();

    public boolean isFillOK();

    public boolean isStrokeOK();

    public boolean isShadowOK();

    public boolean isAdjustable();

    /**
     * Returns PointPair objects; ShapeGeometryDefaults gives type 20 the two points (0,0) and
     * (21600,21600) through AutoShape.setConnectionSites.
     */
    public PointPair[] getConnectionSites();

    public int[] getConnectionAngles();

    public int getConnectType();

    public Point[] getVertices();

    public void setVertices(Point[] value);

    public Insets getWrapDistance();

    public void setWrapDistance(Insets wrapDistance);


    /**
     * Sets properties to an instance of ShapeProperties.
     * @param props the set of properties.
     */
    public void setProperties(Map props);

    public Map getProperties();

    public boolean isPreserved();
}
