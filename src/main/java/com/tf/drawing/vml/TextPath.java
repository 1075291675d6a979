package com.tf.drawing.vml;

/**
 * Vml텍스트 패스.<br>
 */
public class TextPath
    implements VmlProperties {

    private String id;
    private StyleProperties style = new StyleProperties("font-weight:normal;font-style:normal;font-variant:normal;text-decoration:none;v-text-spacing:100;v-text-spacing-mode:tracking;text-align:center;v-text-align-alt:letterjustify");
    private boolean on;
    private boolean fitShape;
    private boolean fitPath;
    private boolean trim;
    private boolean xScale;
    private String string;


    /**
     * Id 속성을 반환한다.
     * @return id 속성
     */
    public String getId() {
        return id;
    }

    /**
     * style 속성을 반환한다.
     * @return style(v-text-align...)속성
     */
    public StyleProperties getStyle() {
        return style;
    }

    /**
     * on 속성을 반환한다.
     * @return on 속성
     */
    public boolean isOn() {
        return on;
    }

    /**
     * fitShape 속성을 반환한다.
     * @return fitShape 속성
     */
    public boolean isFitShape() {
        return fitShape;
    }

    /**
     * fitPath 속성을 반환한다.
     * @return fitPath 속성
     */
    public boolean isFitPath() {
        return fitPath;
    }

    /**
     * trim 속성을 반환한다.
     * @return trim 속성
     */
    public boolean isTrim() {
        return trim;
    }

    /**
     * xScale 속성을 반환한다..
     * @return xScale 속성
     */
    public boolean isXScale() {
        return xScale;
    }

    /**
     * word string 내용을 반환한다.
     * @return string
     */
    public String getString() {
        return string;
    }

    public void setId(String val) {
        this.id = val;
    }

    public void setOn(boolean val) {
        this.on = val;
    }

    public void setFitShape(boolean val) {
        this.fitShape = val;
    }

    public void setFitPath(boolean val) {
        this.fitPath = val;
    }

    public void setTrim(boolean val) {
        this.trim = val;
    }

    public void setXScale(boolean val) {
        this.xScale = val;
    }

    public void setString(String val) {
        this.string = val;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[TextPath:").append(",id=").append(this.id).append(",style=").append(
            this.style).append(",on=").append(this.on).append(",fitshape=").append(
                this.fitShape).append(",fitpath=").append(this.fitPath).append(",trim=").append(
                    this.trim).append(",xscale=").append(this.xScale).append(",string=").append(
                        this.string).append("]");

        return sb.toString();
    }
}
