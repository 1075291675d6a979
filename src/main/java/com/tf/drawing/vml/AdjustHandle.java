package com.tf.drawing.vml;

import java.awt.Point;

/**
 * Defined path handle.
 * <pre>
 * properties
 *   position[VML_Vector{#position}]
 *   polar[VML_Vector{#polar}]
 *   map[VML_Vector{#polar}]
 *   invx[true | false]
 *   invy[true | false]
 *   switch[true | false]
 *   xrange[VML_Vector{#range}]
 *   yrange[VML_Vector{#range}]
 *   radiusrange[VML_Vector{#range}]
 * </pre>
 * 
 * position
 *   Specifies the position of the first handle for the path a shape uses.
 *   This value specifies the location of the handle in the coordinate system.
 * 
 * polar
 *   Specifies that this handle be a polar type.
 *   This handle allows for dragging on a circular base.
 *   When used it specifies the center point to be used in the coordinate system.
 * 
 * map
 *   Specifies how the position represents the handle when it is specified.
 *   when a user drags this handle this position value is erased where the handle is dragged to.
 *   If not specified the position value will stay the same and the shape will redraw based on the
 * radius and angle of the postion. when specified it must be in the coordinate system of the shape.
 * 
 * invx
 *   Specifies that this handle should be inverted in x.
 *   A user can drag this handle the right range in which the handle is responsive and the handle
 * will drag in a left manner.
 * 
 * invy
 *   Specifies that this handle should be inverted in y.
 *   A user can drag this handle to the proper range in which the handle is responsive and the
 * handle will drag in a downward manner.
 * 
 * switch
 *   Specifies that this handle should switch both the x and y parameters of the handle.
 *   This allows for flop on handles with certain start ranges.
 * 
 * xrange
 *   Specifies the x range that a user can drag the handle about.
 *   These values are expressed in x:y terminology with x as the value that is the start of the range
 * and y representing the end of the range. When a handle is in polar coordinates this range
 * represents the angle limitation of the range. The values that are input must be within the range
 * when ranging is used.
 * 
 * yrange
 *   Specifies the y range that a user can drag the handle about.
 *   These values are expressed in x:y terminology with x as the value that is the start of the range
 * and y representing the end of the range. When a handle is in polar coordinates this range
 * represents a radius limitation of the range. The values that are input must be within the range
 * when ranging is used.
 * 
 * radiusrange
 *   Specifies the range in which a radius handle can range within.
 *   The radius range is a range that expresess how far the handle can be dragged from the center
 * point. The minimum value expresses the minimum length of the radius and the maximum express
 * the maximum length that the drag can be.
 */
public class AdjustHandle {
    
    /** position. */
    private Point position = new Point(0, 0);
    
    /** polar position. */
    private Point polar;
    
    /** map. */
    private Point map = new Point(0, 1000);
    
    /** invx. */
    private boolean invX;
    
    /** invy. */
    private boolean invY;
    
    /** switch. */
    private boolean swap;
    
    /** xrange. */
    private Point xRange = new Point(0, 0);
    
    /** yrange. */
    private Point yRange = new Point(0, 0);
    
    /** radiusrange. */
    private Point radiusRange = new Point(0, 0);



    //== Getters ===============================================


    /**
     * @return Returns the position.
     */
    public Point getPosition() {
        return position;
    }

    /**
     * @return Returns the polar position.
     */
    public Point getPolar() {
        return polar;
    }

    /**
     * @return Returns the map.
     */
    public Point getMap() {
        return map;
    }

    /**
     * @return Returns the invX.
     */
    public boolean isInvX() {
        return invX;
    }

    /**
     * @return Returns the invY.
     */
    public boolean isInvY() {
        return invY;
    }

    /**
     * @return Returns the swap.
     */
    public boolean isSwap() {
        return swap;
    }

    /**
     * @return Returns the xRange.
     */
    public Point getXRange() {
        return xRange;
    }

    /**
     * @return Returns the yRange.
     */
    public Point getYRange() {
        return yRange;
    }

    /**
     * @return Returns the radiusRange.
     */
    public Point getRadiusRange() {
        return radiusRange;
    }


    //== Setters ===============================================

    /**
     * @param position The position to set.
     */
    public void setPosition(Point position) {
        this.position = position;
    }

    /**
     * @param polar The polar position to set.
     */
    public void setPolar(Point polar) {
        this.polar = polar;
    }

    /**
     * @param map The map to set.
     */
    public void setMap(Point map) {
        this.map = map;
    }

    /**
     * @param invX The invX to set.
     */
    public void setInvX(boolean invX) {
        this.invX = invX;
    }

    /**
     * @param invY The invY to set.
     */
    public void setInvY(boolean invY) {
        this.invY = invY;
    }

    /**
     * @param swap The swap to set.
     */
    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    /**
     * @param range The xRange to set.
     */
    public void setXRange(Point range) {
        this.xRange = range;
    }

    /**
     * @param range The yRange to set.
     */
    public void setYRange(Point range) {
        this.yRange = range;
    }

    /**
     * @param range The radiusRange to set.
     */
    public void setRadiusRange(Point range) {
        this.radiusRange = range;
    }
    

    /* Just return a string representation of this object. */
    public String toString() {
        StringBuffer result = new StringBuffer("(Handle:");
        result.append("position=").append(position).append(",");
        result.append("polar=").append(polar).append(",");
        result.append("map=").append(map).append(",");
        result.append("invx=").append(invX).append(",");
        result.append("invy=").append(invY).append(",");
        result.append("switch=").append(swap).append(",");
        result.append("xrange=").append(xRange).append(",");
        result.append("yrange=").append(yRange).append(",");
        result.append("radiusrange=").append(radiusRange).append(")");
        return result.toString();
    }
    
}
