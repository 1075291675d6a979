package com.tf.drawing.vml;

import java.awt.geom.Area;

public class ArcShape extends ShapeObject {

    private int startAngle;
    private int endAngle;
    
    
    public ArcShape() {
        shapeType = 19; // arc shape type
        this.endAngle = 90;
    }
    
    /**
     * @return Returns the startangle.
     */
    public int getStartAngle() {
        return startAngle;
    }
    /**
     * @return Returns the endangle.
     */
    public int getEndAngle() {
        return endAngle;
    }
    /**
     * @param startAngle The startangle to set.
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }
    /**
     * @param endAngle The endangle to set.
     */
    public void setEndAngle(int endAngle) {
        this.endAngle = endAngle;
    }
    
    
    public Area getArea() {
        return null;
    }


    public String toString() {
        return new StringBuffer()
        .append("[Arc:")
        .append(describe())
        .append("\n")
        .append("startangle=").append(startAngle)
        .append(",")
        .append("endangle=").append(endAngle)
        .append("]")
        .toString();
    }
}
