/*
 * Stores a shape's ext string, two boolean locks, and an aspect-ratio lock with three states. The
 * aspect-ratio lock is an int rather than a boolean so that "never set" (0, the field default) can
 * be told apart from "explicitly disabled".
 */
package com.tf.drawing.vml;

/**
 * Lock settings of a shape.
 * 
 */
public class ShapeLock {
    
    /**
     * The three values of aspectRatioLock; LOCK_UNSET equals the int default, so a new instance
     * starts unset.
     */
    public static final int LOCK_UNSET = 0;
    public static final int LOCK_DISABLED = 1;
    public static final int LOCK_ENABLED = 2;

    private String vExt;
    private int aspectRatioLock;
    private boolean textLock;
    private boolean shapeTypeLock;

    public ShapeLock() {
        super();
    }

    public String getVExt() {
        return vExt;
    }

    public boolean isAspectRatioLocked() {
        // Both unset and disabled give false here; use getAspectRatioLock to tell them apart.
        return aspectRatioLock == LOCK_ENABLED;
    }

    public int getAspectRatioLock() {
        return aspectRatioLock;
    }

    public boolean isTextLocked() {
        return textLock;
    }

    public boolean isShapeTypeLocked() {
        return shapeTypeLock;
    }

    public void setVExt(String vExt) {
        this.vExt = vExt;
    }

    public void setAspectRatioLocked(boolean locked) {
        // The boolean setter can only give ENABLED or DISABLED, never back to UNSET.
        this.aspectRatioLock = locked ? LOCK_ENABLED : LOCK_DISABLED;
    }

    public void setAspectRatioLock(int aspectRatioLock) {
        // Stores any int without checking that it is one of the three constants.
        this.aspectRatioLock = aspectRatioLock;
    }

    public void setTextLocked(boolean textLock) {
        this.textLock = textLock;
    }

    public void setShapeTypeLocked(boolean shapeTypeLock) {
        this.shapeTypeLock = shapeTypeLock;
    }

    public String toString() {
        // The aspect-ratio lock is printed as its raw number, for example "aspectratio=2" when
        // enabled.
        return new StringBuffer()
                .append("[Lock ")
                .append("v:ext= ").append(vExt)
                .append(" aspectratio=").append(aspectRatioLock)
                .append(" text=").append(textLock)
                .append(" shapetype=").append(shapeTypeLock)
                .append(" ]").toString();
    }
}
