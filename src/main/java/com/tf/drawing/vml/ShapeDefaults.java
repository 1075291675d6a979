/*
 * Holds default shape settings: the highest shape id as an int, a style object, fill and fill
 * colour strings, and an ext string. Both constructors parse the id text into an int and wrap the
 * style text in a new StyleProperties. After that, setStyleValue updates that same style object
 * instead of replacing it, and the other setters overwrite fields directly.
 */
package com.tf.drawing.vml;

public class ShapeDefaults {
    /*
     * General shape defaults.
     * e.g. <o:shapedefaults 
     *             v:ext="edit" 
     *             spidmax="1027"
     *             fill="f"
     *             fillcolor="#ff0000"
     *             style='font-family:"Times New Roman",serif;
     *                    font-size:10.0pt;mso-ansi-font-size:10.0pt;
     *                    mso-bidi-font-size:10.0pt' [text-box] />
     */
    private int spidMax;
    /**
     * Created in every constructor and never reassigned, so getStyle never returns null.
     */
    private StyleProperties style;
    private String fill;
    private String fillColor;
    private String vExt;
    
    
    public ShapeDefaults(String spidMax, String vExt){
        // Passes null for style text, fill and fill colour; a style object is still created and
        // given the null value.
        this(spidMax, null, null, null, vExt);
    }
    
    public ShapeDefaults(String spidMax, String styleValue, String fill, 
            String fillColor, String vExt) {
        // Throws NumberFormatException for null, empty, non-numeric or out-of-range text; "1027"
        // gives 1027.
        this.spidMax = Integer.parseInt(spidMax);
        style = new StyleProperties();
        style.setValue(styleValue);
        this.fill = fill;
        this.fillColor = fillColor;
        this.vExt = vExt;
    }

    public String getFill() {
        return fill;
    }
    
    public void setFill(String fill) {
        this.fill = fill;
    }
    
    public String getFillColor() {
        return fillColor;
    }
    
    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }
    
    public int getSpidMax() {
        return spidMax;
    }
    
    public void setSpidMax(int spidMax) {
        this.spidMax = spidMax;
    }

    public StyleProperties getStyle() {
        return style;
    }
    
    public void setStyleValue(String styleValue) {
        // Changes the existing style in place, so a StyleProperties already returned by getStyle
        // sees the new value.
        this.style.setValue(styleValue);
    }
    
    public String getVExt() {
        return vExt;
    }
    
    public void setVExt(String vExt) {
        this.vExt = vExt;
    }
    
    public String toString() {
        // The style part is printed through StyleProperties' own toString.
        return new StringBuffer()
        .append("[o:shapedefault : spidmax = ").append(spidMax).append(", ")
        .append("style = ").append(style).append(", ")
        .append("fill = ").append(fill).append(", ")
        .append("fillColor = ").append(fillColor).append(", ")
        .append("v_ext = ").append(vExt)
        .append("]")
        .toString();
    }
    
}
