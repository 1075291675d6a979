package com.tf.drawing.vml;

import java.awt.geom.Area;

/**
 * shapetype 엘리먼트와 매핑되는 VML 객체.
 */
public class ShapeType
    extends com.tf.drawing.vml.ShapeObject {

    /** prefer relative 속성 설정 안됨 PREF_FALSE로 취급한다. */
    public static final int PREF_UNSET = 0;

    /** prefer relative 속성을 false로 설정. */
    public static final int PREF_FALSE = 1;

    /** prefer relative 속성을 true로 설정. */
    public static final int PREF_TRUE = 2;

    /** Adjustment value list - associated with the shape type */
    private int[] adjustments;

    /** 도형의 패스 정보를 담고있는 문자열 */
    private String path;

    /** 도형 locking 정보 */
    private ShapeLock lock;

    /** prefer relative 속성 */
    private int preferRelative;

    /** 도형 타입 */
    private int kind;

    /**
     * @return 도형의 adjustment value 목록
     */
    public int[] getAdjustments() {
        // Returns the stored array itself, and setAdjustments stores the caller's reference, so
        // changing the array changes this shape type.
        return adjustments;
    }

    /**
     * @return 도형의 패스 정보를 담고있는 문자열.
     */
    public String getPath() {
        return path;
    }

    /**
     * @return 도형 locking 정보
     */
    public ShapeLock getLock() {
        return lock;
    }

    /**
     * @return prefer relative 속성이 PREF_TRUE이면 true.
     */
    public boolean isPreferRelative() {
        // Only PREF_TRUE counts as true. PREF_UNSET, PREF_FALSE and any other stored value all
        // read as false.
        return preferRelative == PREF_TRUE;
    }

    public int getPreferRelative() {
        return preferRelative;
    }

    /**
     * adjustment value 목록 설정
     * @param adjustments adjustment value 목록
     */
    public void setAdjustments(int[] adjustments) {
        this.adjustments = adjustments;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLock(ShapeLock lock) {
        this.lock = lock;
    }

    /**
     * The boolean setter never produces PREF_UNSET. The unset state can only come back through the
     * int setter.
     */
    public void setPreferRelative(boolean preferRelative) {
        this.preferRelative = preferRelative ? PREF_TRUE : PREF_FALSE;
    }

    /**
     * Stores the value unchecked. A value outside 0..2 is kept as is, and isPreferRelative then
     * returns false.
     */
    public void setPreferRelative(int preferRelative) {
        this.preferRelative = preferRelative;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public Area getArea() {
        return null;
    }

    public String toString() {
        // Prints the raw int (0, 1 or 2), not the boolean from isPreferRelative.
        return new StringBuffer("[ShapeType:")
            .append(describe())
            .append("\n")
            .append("adj=")
            .append(java.util.Arrays.toString(adjustments))
            .append(",")
            .append("path=")
            .append(path)
            .append(",")
            .append("lock=")
            .append(lock)
            .append(",")
            .append("preferrelative=")
            .append(preferRelative)
            .append("]")
            .toString();

    }
}
