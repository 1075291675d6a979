package com.tf.drawing.vml;

import java.awt.geom.Area;

/**
 * VML 도형 요소(shape, group)의 공통 부모.
 */
public abstract class ShapeElement {

    /** 도형 타입 */
    protected int shapeType;

    /**
     * @return 요소가 차지하는 영역
     */
    public abstract Area getArea();

    /**
     * 이 요소의 공통 속성을 <code>element</code>에 복사한다.
     */
    protected void copyTo(ShapeElement element) {
        element.shapeType = shapeType;
    }

    protected String describe() {
        return "type=" + shapeType;
    }
}
