package com.tf.drawing.vml;

import java.awt.Color;

/**
 * 도형의 fill 속성을 담는 클래스
 *
 *
 * @see com.tf.drawing.vml.FillProperties
 */
public class Fill {
    private String src;
    private boolean filled = true;

    /** fill color attr */
    private Color fillColor = Color.white;

    /** fill 속성 */
    private com.tf.drawing.vml.FillProperties fillImage;

    /**
     * @return fill의 src 속성
     */
    public String getSrc() {
        return src;
    }

    /**
     * @return fill의 enable 여부
     */
    public boolean isFilled() {
        return filled;
    }

    /**
     * @return fillcolor 속성
     * @see #setFillColor
     */
    public Color getFillColor() {
        return fillColor;
    }

    /**
     * @return 이미지fill 관련 속성
     */
    public com.tf.drawing.vml.FillProperties getFillImage() {
        return fillImage;
    }

    /**
     * src 속성 설정
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * fill의 enable 여부 설정
     */
    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    /**
     * <code>Color.white</code>. 즉 흰색이 기본값이다.
     * @param fillColor fillColor 속성
     * @see #getFillColor
     */
    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * 이미지fill 관련 속성 설정
     */
    public void setFillImage(com.tf.drawing.vml.FillProperties fillImage) {
        this.fillImage = fillImage;
    }
}
