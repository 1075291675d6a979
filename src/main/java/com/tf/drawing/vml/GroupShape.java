/*
 * Holds a group's child elements in an array that grows by one on each add, and merges their areas
 * into one region. Before the first add the array is null rather than empty, so every accessor
 * checks for null: the count is 0, a lookup gives null and the area is null.
 */
package com.tf.drawing.vml;

import java.awt.geom.Area;

public class GroupShape extends ShapeElement {
    
    private ShapeElement[] children;
    
    
    public GroupShape() {
        shapeType = 206; // group shape type
    }
    
    public int getChildCount() {
        if (children != null) {
            return children.length;
        } 
        return 0;
    }
    
    public ShapeElement[] getChildren() {
        return children;
    }
    
    /**
     * Negative or out-of-range indexes return null instead of throwing, so callers must check the
     * result.
     */
    public ShapeElement getChild(int index) {
        if (children != null && 
                index >= 0 && index < children.length) {
            
            return children[index];
        } 
        return null;
    }
    
    /**
     * Null children are ignored. Each add copies the array into a new one that is one slot longer,
     * so an array obtained earlier from getChildren keeps its old length and contents.
     */
    public void addChild(ShapeElement newChild) {
        if (newChild == null) {
            return;
        }
        if (children == null) {
            children = new ShapeElement[1];
            children[0] = newChild;
        } else {
            ShapeElement[] newArray = new ShapeElement[children.length + 1];
            System.arraycopy(children, 0, newArray, 0, children.length);
            newArray[children.length] = newChild;
            children = newArray;
        }
    }
    
    public Area getArea() {
        if (children != null) {
            Area area = new Area();
            for (int i=0; i<children.length; i++) {
                Area childArea = getChild(i).getArea();
                // Children whose area is null are skipped, so a group made only of such children
                // yields an empty Area, not null.
                if (childArea != null) {
                    area.add(childArea);
                }
            }
            return area;
        } 
        return null;
    }

    
    public String toString() {
        StringBuffer buf = new StringBuffer(
                new StringBuffer()
                .append("[Group:")
                .append(describe()).append("\n")
                .toString());
        
        buf.append("GroupElement................\n");
        if (children == null) {
            buf.append("null");
        } else {
            for (int i=0; i<children.length; i++) {
                buf.append(
                        new StringBuffer()
                        .append(i).append(" = ")
                        .append(children[i])
                        .append("\n")
                        .toString());
            }
        }
        buf.append("............................");
        
        return new StringBuffer()
        .append(buf.toString())
        .append("]")
        .toString();
    }
}
