package com.tf.drawing;

import java.awt.Insets;

/**
 * Implementing ShapeDefaults gives this class unqualified access to the shared default constants.
 */
public class TextPropertySet extends PropertyHolder implements ShapeDefaults {

  /**
   * The holder and every key below are tagged with this name.
   */
  public static final String TEXT_PROPERTY_SET_NAME = "TextProperty";

  /*********************************************************************************************/
  /** property keys for TextPropertySet
  **********************************************************************************************/
  /** ID of the text property. This property is Integer type */
  public static final PropertyKey ID = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "ID");
  /** margin of the text property. This property is Insets type */
  public static final PropertyKey MARGIN = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "Margin", new Insets(72, 144, 72, 144));
  /** anchor type of the text property. This property is Integer type */
  public static final PropertyKey ANCHOR_TYPE = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "AnchorType", new Integer(0));
  /** flow type of the text property. This property is Integer type */
  public static final PropertyKey FLOW_TYPE = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "FlowType", new Integer(0));
  /** next linked shape id of the text property. This property is Integer type */
  public static final PropertyKey NEXT_LINKED_SHAPE_ID = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "NextLinkedShapeID");
  
  /** direction of the text property. This property is Integer type */
  public static final PropertyKey DIRECTION = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "Direction", new Integer(0));
  /** wrap mode of the text property. This property is Integer type */
  public static final PropertyKey WRAP_MODE = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "WrapMode", new Integer(0));
  /** fit text to shape of the text property. This property is Boolean type */
  public static final PropertyKey FIT_TEXT_TO_SHAPE = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "FitTextToShape");
  /** font rotation of the text property. This property is Integer type */
  public static final PropertyKey FONT_ROTATION = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "FontRotation", new Integer(0));
  /** auto text margin of the text property. This property is Boolean type */
  public static final PropertyKey AUTO_TEXT_MARGIN = 
         new PropertyKey(TEXT_PROPERTY_SET_NAME, "AutoTextMargin", Boolean.valueOf(false));
  
  /**
   * Holder with only its name; the boolean constructor also passes its frozen flag to
   * PropertyHolder.
   */
  public TextPropertySet() {
    super(TEXT_PROPERTY_SET_NAME);
  }

  public TextPropertySet(boolean frozen) {
    super(TEXT_PROPERTY_SET_NAME, frozen);
  }
  
  public int getAnchorType() {
    return getIntProperty(ANCHOR_TYPE);
  }
  public void setAnchorType(int value) {
    // Each setter boxes its value and stores it under the same key its getter reads.
    setProperty(ANCHOR_TYPE, new Integer(value));
  }
  
  /**
   * MARGIN defaults to Insets(72, 144, 72, 144), in the Insets order top, left, bottom, right: 72
   * above and below, 144 at each side.
   */
  public Insets getMargin() {
    return (Insets)getProperty(MARGIN);
  }
  public void setMargin(Insets value) {
    setProperty(MARGIN, value);
  }
  
  /**
   * Unlike the other keys, NEXT_LINKED_SHAPE_ID, ID and FIT_TEXT_TO_SHAPE are built without a
   * default value.
   */
  public int getNextLinkedShapeID() {
    return getIntProperty(NEXT_LINKED_SHAPE_ID);
  }
  public void setNextLinkedShapeID(int value) {
    setProperty(NEXT_LINKED_SHAPE_ID, new Integer(value));
  }

  public int getDirection() {
    return getIntProperty(DIRECTION);
  }
  public void setDirection(int value) {
    setProperty(DIRECTION, new Integer(value));
  }
  
  public int getFlowType() {
    return getIntProperty(FLOW_TYPE);
  }
  public void setFlowType(int value) {
    setProperty(FLOW_TYPE, new Integer(value));
  }

  public int getID() {
    return getIntProperty(ID);
  }
  public void setID(int value) {
    setProperty(TextPropertySet.ID, new Integer(value));
  }

  public boolean isFitTextToShape() {
    return getBooleanProperty(FIT_TEXT_TO_SHAPE);
  }
  public void setFitTextToShape(boolean value) {
    setProperty(FIT_TEXT_TO_SHAPE, Boolean.valueOf(value));
  }
  
  public int getWrapMode() {
    return getIntProperty(WRAP_MODE);
  }
  public void setWrapMode(int value) {
    setProperty(WRAP_MODE, new Integer(value));
  }

  public int getFontRotation() {
    return getIntProperty(FONT_ROTATION);
  }
  public void setFontRotation(int value) {
    setProperty(FONT_ROTATION, new Integer(value));
  }

  public boolean isAutoTextMargin() {
    return getBooleanProperty(AUTO_TEXT_MARGIN);
  }
  public void setAutoTextMargin(boolean value) {
    setProperty(AUTO_TEXT_MARGIN, Boolean.valueOf(value));
  }
  
}
