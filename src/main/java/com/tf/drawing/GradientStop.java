package com.tf.drawing;

/**
 * This class contains the position and the color of gradient stop.
 * 
 */
public class GradientStop {
  
  /** the color at the stop */
  private ShapeColor color;
  /** the position of the stop */
  private double position;
  
  public GradientStop(ShapeColor color, double position) {
    this.color = color;
    // The position is stored as given, with no range check.
    this.position = position;
  }
  
  public ShapeColor getColor() {
    return color;
  }
  
  public double getPosition() {
    return position;
  }
  
  public String toString() {
    // toHexString drops leading zeros, so the hex text has no fixed width.
    return "#"+Integer.toHexString(color.getRGB()) +" : "+position;
  }
  
}
