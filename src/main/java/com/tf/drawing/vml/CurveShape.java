package com.tf.drawing.vml;

import java.awt.Point;
import java.awt.geom.Area;

public class CurveShape extends ShapeObject {
    
    private Point from;
    private Point to;
    private Point control1;
    private Point control2;
    
    
    public CurveShape() {
        shapeType = 204; // curve shape type
        from = new Point(0, 0);
        to = new Point(30, 20);
        control1 = new Point(10, 10);
        control2 = new Point(20, 0);
    }
    
    /**
     * @return Returns the control1.
     */
    public Point getControl1() {
        return control1;
    }
    /**
     * @return Returns the control2.
     */
    public Point getControl2() {
        return control2;
    }
    /**
     * @return Returns the from.
     */
    public Point getFrom() {
        return from;
    }
    /**
     * @return Returns the to.
     */
    public Point getTo() {
        return to;
    }
    /**
     * @param control1 The control1 to set.
     */
    public void setControl1(Point control1) {
        this.control1 = control1;
    }
    /**
     * @param control2 The control2 to set.
     */
    public void setControl2(Point control2) {
        this.control2 = control2;
    }
    /**
     * @param from The from to set.
     */
    public void setFrom(Point from) {
        this.from = from;
    }
    /**
     * @param to The to to set.
     */
    public void setTo(Point to) {
        this.to = to;
    }
    

    public Area getArea() {
        return null;
    }

    public String toString() {
        return new StringBuffer()
        .append("[Curve:")
        .append(describe()).append("\n")
        .append("from=").append(from)
        .append(",")
        .append("to=").append(to)
        .append(",")
        .append("control1=").append(control1)
        .append(",")
        .append("control2=").append(control2)
        .append("]")
        .toString();
    }
}
