/*
 * Holds the settings of one path: an id, a path data string, a point, a text box rectangle string,
 * and six flags for whether fill, stroke, shadow, arrow, gradient shape and text path apply. The
 * constructor sets defaults: the point at the origin, fill, stroke and shadow on, and the other
 * three flags off. The setters overwrite fields without checks, so any field can be changed at any
 * time in any order. toString prints every field on one bracketed line.
 */
package com.tf.drawing.vml;

import java.awt.Point;

public class PathElement implements VmlProperties {
    
    /**
     * Stays null until setPathId is called; toString then prints "null" for it.
     */
    private String pathId;
    /**
     * Null until set; toString prints it under the key "v".
     */
    private String pathData;
    /**
     * Starts as a point at (0,0), so getLimoPoint never returns null unless setLimoPoint(null) is
     * called.
     */
    private Point limoPoint;
    private boolean fillOk;
    private boolean strokeOk;
    private boolean shadowOk;
    private boolean arrowOk;
    private boolean gradientShapeOk;
    private boolean textPathOk;
    /**
     * Null until set; no parsing is done here, so any string is accepted.
     */
    private String textBoxRect;
    
    public PathElement() {
        limoPoint = new Point(0, 0);
        // Fill, stroke and shadow start enabled and the other three flags start disabled, so a
        // bare instance draws with fill, stroke and shadow.
        fillOk = true;
        strokeOk = true;
        shadowOk = true;
        arrowOk = false;
        gradientShapeOk = false;
        textPathOk = false;
    }

    public String getPathId() {
        return pathId;
    }
    public String getPathData() {
        return pathData;
    }
    public Point getLimoPoint() {
        return limoPoint;
    }
    public boolean isFillOk() {
        return fillOk;
    }
    public boolean isStrokeOk() {
        return strokeOk;
    }
    public boolean isShadowOk() {
        return shadowOk;
    }
    public boolean isArrowOk() {
        return arrowOk;
    }
    public boolean isGradientShapeOk() {
        return gradientShapeOk;
    }
    public boolean isTextPathOk() {
        return textPathOk;
    }
    public String getTextBoxRect() {
        return textBoxRect;
    }

    /**
     * @param pathId The pathId to set.
     */
    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    /**
     * @param pathData The pathData to set.
     */
    public void setPathData(String pathData) {
        this.pathData = pathData;
    }

    /**
     * @param limoPoint The limoPoint to set.
     */
    public void setLimoPoint(Point limoPoint) {
        // Keeps the caller's Point reference, so later changes to that Point object show up here
        // too.
        this.limoPoint = limoPoint;
    }

    /**
     * @param fillOk The fillOk to set.
     */
    public void setFillOk(boolean fillOk) {
        this.fillOk = fillOk;
    }

    /**
     * @param strokeOk The strokeOk to set.
     */
    public void setStrokeOk(boolean strokeOk) {
        this.strokeOk = strokeOk;
    }

    /**
     * @param shadowOk The shadowOk to set.
     */
    public void setShadowOk(boolean shadowOk) {
        this.shadowOk = shadowOk;
    }

    /**
     * @param arrowOk The arrowOk to set.
     */
    public void setArrowOk(boolean arrowOk) {
        this.arrowOk = arrowOk;
    }

    /**
     * @param gradientShapeOk The gradientShapeOk to set.
     */
    public void setGradientShapeOk(boolean gradientShapeOk) {
        this.gradientShapeOk = gradientShapeOk;
    }

    /**
     * @param textPathOk The textPathOk to set.
     */
    public void setTextPathOk(boolean textPathOk) {
        this.textPathOk = textPathOk;
    }

    /**
     * @param textBoxRect The textBoxRect to set.
     */
    public void setTextBoxRect(String textBoxRect) {
        this.textBoxRect = textBoxRect;
    }
    
    
    public String toString() {
        // For a freshly built instance this yields
        // "[Path:id=null,v=null,limo=java.awt.Point[x=0,y=0],fillok=true,strokeok=true,shadowok=true,arrowok=false,gradientshapeok=false,textpathok=false,textboxrect=null]".
        return new StringBuffer()
        .append("[Path")
        .append(":id=").append(pathId)
        .append(",v=").append(pathData)
        .append(",limo=").append(limoPoint)
        .append(",fillok=").append(fillOk)
        .append(",strokeok=").append(strokeOk)
        .append(",shadowok=").append(shadowOk)
        .append(",arrowok=").append(arrowOk)
        .append(",gradientshapeok=").append(gradientShapeOk)
        .append(",textpathok=").append(textPathOk)
        .append(",textboxrect=").append(textBoxRect)
        .append("]")
        .toString();
    }
}
