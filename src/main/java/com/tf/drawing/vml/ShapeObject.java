/*
 * A VML shape element that keeps its property children (image, stroke, fill, shadow, wrap and
 * others) in one array, alongside a set of core attributes. The typed getters scan that array and
 * return the first child of the requested kind, so when two children of one kind are added, only
 * the earlier one is ever found. Children are appended one at a time or replaced wholesale. copy
 * builds a new object that takes the core attributes and refers to the same children array.
 */
package com.tf.drawing.vml;

import java.awt.geom.Area;

public class ShapeObject extends ShapeElement implements VmlElement {
    
    protected VmlProperties[] children;
    protected CoreAttrs coreAttrs;
    
    
    public ShapeObject() {
        coreAttrs = new CoreAttrs();
    }
    
    /**
     * This is a linear scan; it returns null when there are no children or none is an
     * ImageProperties.
     */
    public ImageProperties getImageChild() {
        if (children != null) {
            for (int i=0; i<children.length; i++) {
                if (children[i] instanceof ImageProperties) {
                    return (ImageProperties) children[i];
                }
            }
        } 
        return null;
    }
    public StrokeProperties getStrokeChild() {
        if (children != null) {
            for (int i=0; i<children.length; i++) {
                if (children[i] instanceof StrokeProperties) {
                    return (StrokeProperties) children[i];
                }
            }
        } 
        return null;
    }
    public FillProperties getFillChild() {
        if (children != null) {
            for (int i=0; i<children.length; i++) {
                if (children[i] instanceof FillProperties) {
                    return (FillProperties) children[i];
                }
            }
        } 
        return null;
    }
    public ShadowProperties getShadowChild() {
        if (children != null) {
            for (int i=0; i<children.length; i++) {
                if (children[i] instanceof ShadowProperties) {
                    return (ShadowProperties) children[i];
                }
            }
        } 
        return null;
    }
    /**
     * @return the w10:wrap child, or null
     */
    public WrapProperties getWrapChild() {
        if (children != null) {
            for (int i=0; i<children.length; i++) {
                if (children[i] instanceof WrapProperties) {
                    return (WrapProperties) children[i];
                }
            }
        } 
        return null;
    }

    /**
     * Falls back to 0 when there is no wrap child; getWrapChild runs twice here, so the array is
     * scanned twice.
     */
    public int getWrapStyle() {
        return getWrapChild() != null ? getWrapChild().getType() : 0;
    }
    /**
     * @return Returns the children.
     */
    public VmlProperties[] getChildren() {
        return children;
    }
    /**
     * @return Returns the core attributes.
     */
    public CoreAttrs getCoreAttrs() {
        return coreAttrs;
    }


    /**
     * @param children The children to set.
     */
    public void setChildren(VmlProperties[] children) {
        this.children = children;
    }
    
    
    /**
     * Null is ignored. Otherwise the array is replaced by a copy one slot longer, so an array held
     * from getChildren or shared through copy is not changed by this add.
     */
    public void addChild(VmlProperties newChild) {
        if (newChild == null) {
            return;
        }
        if (children == null) {
            children = new VmlProperties[1];
            children[0] = newChild;
        } else {
            VmlProperties[] newArray = new VmlProperties[children.length + 1];
            System.arraycopy(children, 0, newArray, 0, children.length);
            newArray[children.length] = newChild;
            children = newArray;
        }
    }
    

    public ShapeObject copy() {
        ShapeObject obj = new ShapeObject();
        copyTo(obj);
        // The copy gets the same array reference, not a new array. Writes to its elements show up
        // in both objects until either one adds a child and so replaces its own array.
        obj.setChildren(children);
        obj.getCoreAttrs().copyFrom(coreAttrs);
        return obj;
    }
    
    public Area getArea() {
        return null;
    }


    public String toString() {
        return new StringBuffer()
        .append("[ShapeObject:")
        .append(describe())
        .append("]")
        .toString();
    }
    
    
    /**
     * Builds the text used by toString: the parent's description, the core attributes, then each
     * child on its own line after its index, or "null" when there are none.
     */
    protected String describe(){
        StringBuffer buf = new StringBuffer(
                new StringBuffer()
                .append(super.describe()).append("\n")
                .toString());
        
        buf.append(new StringBuffer()
                .append(coreAttrs)
                .append("\n")
                .toString());
        
        buf.append("ShapeElement................\n");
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
        
        return buf.toString();
    }
}
