/*
 * Holds the attributes that VML objects share: identifying and link strings, a StyleProperties
 * style, and a virtual coordinate space given by size and origin. The constructor fills the
 * coordinate fields and style with defaults, and copyFrom transfers every field from another
 * instance by reference, so the two instances then share the same style, Dimension and Point
 * objects.
 */
package com.tf.drawing.vml;

import java.awt.Dimension;
import java.awt.Point;

/**
 * VML object들이 공통으로 가지는 core attribute를 담는 클래스
 */
public class CoreAttrs {
    private String id;
    private String styleClass;
    /**
     * Non-null in every instance, because the constructor sets it, setStyle ignores null and
     * copyFrom copies another instance's non-null style.
     */
    private StyleProperties style;
    private String title;
    private String href;
    private String target;
    private String alt;
    /**
     * Unlike style, this field and coordOrigin become null if their setters are given null.
     */
    private Dimension coordSize;
    private Point coordOrigin;
    private String wrapCoords;


    public CoreAttrs() {
        // With these defaults a shape measured in a 1000 by 1000 space starting at (0,0) needs no
        // explicit coordsize or coordorigin.
        coordSize = new Dimension(1000, 1000);
        coordOrigin = new Point(0, 0);
        style = new StyleProperties();
    }

    /**
     * Id 속성을 반환한다.
     * @return id 속성
     */
    public String getId() {
        return id;
    }

    /**
     * StyleClass 속성을 반환한다.
     * @return StyleClass 속성
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * Style 속성을 반환한다.
     * @return Style 속성
     */
    public StyleProperties getStyle() {
        return style;
    }

    /**
     * style 속성을 설정한다. null이면 무시한다.
     *
     * @param style style
     */
    public void setStyle(StyleProperties style) {
        // Rejecting null here keeps getStyle from ever returning null.
        if (style != null) {
            this.style = style;
        }
    }

    /**
     * title 속성 반환
     * @return title 속성
     */
    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getTarget() {
        return target;
    }

    /**
     * alt(대체 문자열) 속성 반환
     */
    public String getAlt() {
        return alt;
    }

    /**
     * 가상좌표계. 기본값은 (1000,1000)이다.
     */
    public Dimension getCoordSize() {
        // Returns the stored object itself, so a caller changing its width or height changes this
        // instance.
        return coordSize;
    }

    /**
     * 좌표값의 원점. 기본값은 (0,0)이다.
     */
    public Point getCoordOrigin() {
        return coordOrigin;
    }

    /**
     * wrapcoords 속성 반환
     */
    public String getWrapCoords() {
        return wrapCoords;
    }

    /**
     * id 속성 설정
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setCoordSize(Dimension coordSize) {
        // Stores the given reference without copying it, so later changes to the argument show
        // here.
        this.coordSize = coordSize;
    }

    public void setCoordOrigin(Point coordOrigin) {
        this.coordOrigin = coordOrigin;
    }

    public void setWrapCoords(String wrapCoords) {
        this.wrapCoords = wrapCoords;
    }

    /**
     * 주어진 객체의 속성을 모두 복사한다. null이면 아무것도 하지 않는다.
     */
    public void copyFrom(CoreAttrs coreAttrs) {
        // With a null source the early return leaves every field as it was.
        if (coreAttrs == null)
            return;
        this.id = coreAttrs.getId();
        this.styleClass = coreAttrs.getStyleClass();
        // Shares the reference: after b.copyFrom(a), setting a.getCoordSize().width = 500 also
        // makes b's width 500.
        this.style = coreAttrs.getStyle();
        this.title = coreAttrs.getTitle();
        this.href = coreAttrs.getHref();
        this.target = coreAttrs.getTarget();
        this.alt = coreAttrs.getAlt();
        this.coordSize = coreAttrs.getCoordSize();
        this.coordOrigin = coreAttrs.getCoordOrigin();
        this.wrapCoords = coreAttrs.getWrapCoords();
    }

    public String toString() {
        // Null fields print as the text null, so a default object starts
        // "(CoreAttrs:id=null,class=null,style=".
        StringBuffer sb = new StringBuffer();

        sb.append("(CoreAttrs:");
        sb.append("id=").append(id);
        sb.append(",class=").append(styleClass);
        sb.append(",style=").append(style);
        sb.append(",title=").append(title);
        sb.append(",href=").append(href);
        sb.append(",target=").append(target);
        sb.append(",alt=").append(alt);
        sb.append(",coordSize=").append(coordSize);
        sb.append(",coordOrigin=").append(coordOrigin);
        sb.append(",wrapCoords=").append(wrapCoords);
        sb.append(")");
        return sb.toString();
    }
}
