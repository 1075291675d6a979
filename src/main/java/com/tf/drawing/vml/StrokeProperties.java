package com.tf.drawing.vml;

import java.awt.Color;

/**
 * Defined stroke properties.
 * <pre>
 * properties
 *  id
 *  on[true | false]
 *  weight[L#]
 *  color[#RRGGBB]
 *  color2[#RRGGBB]
 *  opacity[0.0 - 1.0]
 *  style[single | thinThin | thinThick | thickThin | thickBetweenThin]
 *  miterlimit[float]
 *  joinstyle[round | bevel | miter]
 *  endcap[flat | square | round]
 *  dashstyle[solid | 1 1 | dash | dashDot | longDash | longDashDot | longDashDotDot]
 *  src[* Prop][proptype == blipdoublequoted]
 *  imagesize[* L# Prop]
 *  imagealignshape[true | false]
 *  filltype[solid | pattern | tile | frame | gradient | gradientRadial]
 *  startarrow[none | block | classic | oval | diamond | open]
 *  startarrowwidth[narrow | medium | wide]
 *  startarrowlength[short | medium | long]
 *  endarrow[none | block | classic | oval | diamond | open]
 *  endarrowwidth[narrow | medium | wide]
 *  endarrowlength[short | medium | long]
 * </pre>
 */
public class StrokeProperties implements VmlProperties {
    
    /** round join. */
    public static final int JOIN_ROUND = 0;
    
    /** bevel join. */
    public static final int JOIN_BEVEL = 1;
    
    /** miter join. */
    public static final int JOIN_MITER = 2;
    
    /** join names. */
    public static final String[] JOIN_NAMES = { "round",
                                                "bevel",
                                                "miter" };
    
    
    /** flat cap. */
    public static final int CAP_FLAT = 0;
    
    /** square cap. */
    public static final int CAP_SQUARE = 1;
    
    /** round cap. */
    public static final int CAP_ROUND = 2;
    
    /** cap names. */
    public static final String[] CAP_NAMES = { "flat",
                                               "square",
                                               "round" };
    
    
    /** solid dash. */
    public static final int DASH_SOLID = 0;
    
    /** square dot dash. */
    public static final int DASH_SQUARE_DOT = 1;
    
    /** round dot dash. */
    public static final int DASH_ROUND_DOT = 2;
 
    /** dash dash. */
    public static final int DASH_DASH = 3;
    
    /** dash dot dash. */
    public static final int DASH_DASH_DOT = 4;
    
    /** long dash. */
    public static final int DASH_LONG_DASH = 5;
    
    /** long dash dot dash. */
    public static final int DASH_LONG_DASH_DOT = 6;
    
    /** long dash dot dash dot dash. */
    public static final int DASH_LONG_DASH_DOT_DOT = 7;
    
    /** dash names. */
    public static final String[] DASH_NAMES = { "solid",
                                                "1 1",
                                                "1 1",
                                                "dash",
                                                "dashDot",
                                                "longDash",
                                                "longDashDot",
                                                "longDashDotDot" };
    
    
    /** none arrow. */
    public static final int ARROW_NONE = 0;
  
    /** block arrow. */
    public static final int ARROW_BLOCK = 1;
    
    /** open arrow. */
    public static final int ARROW_OPEN = 2;
    
    /** classic arrow. */
    public static final int ARROW_CLASSIC = 3;
    
    /** diamond arrow. */
    public static final int ARROW_DIAMOND = 4;
    
    /** oval arrow. */
    public static final int ARROW_OVAL = 5;
    
    /** chevron arrow. */
    public static final int ARROW_CHEVRON = 6;
    
    /** double chevron arrow. */
    public static final int ARROW_DOUBLE_CHEVRON = 7;
    
    /** arrow names. */
    public static final String[] ARROW_NAMES = { "none",
                                                 "block",
                                                 "open",
                                                 "classic",
                                                 "diamond",
                                                 "oval",
                                                 "chevron",
                                                 "doublechevron" };
    
    
    /** single line style. */
    public static final int LINE_STYLE_SINGLE = 0;
   
    /** thin thin line style. */
    public static final int LINE_STYLE_THIN_THIN = 1;
    
    /** thin thick line style. */
    public static final int LINE_STYLE_THIN_THICK = 2;
    
    /** thick thin line style. */
    public static final int LINE_STYLE_THICK_THIN = 3;
    
    /** thick between thin line style. */
    public static final int LINE_STYLE_THICK_BETWEEN_THIN = 4;
    
    /** line style names. */
    public static final String[] LINE_STYLE_NAMES = { "single",
                                                     "thinthin",
                                                     "thinthick",
                                                     "thickthin",
                                                     "thickbetweenthin" };
    
    
    /** none arrow size. */
    public static final int ARROW_SIZE_NONE = 0;
   
    /** narrow arrow size. */
    public static final int ARROW_SIZE_NARROW = 1;
    
    /** medium arrow size. */
    public static final int ARROW_SIZE_MEDIUM = 2;
    
    /** wide arrow size. */
    public static final int ARROW_SIZE_WIDE = 3;
    
    /** arrow size names. */
    public static final String[] ARROW_SIZE_NAMES = { "none",
                                                      "narrow",
                                                      "medium",
                                                      "wide" };
    
    
    /** none arrow length. */
    public static final int ARROW_LENGTH_NONE = 0;
    
    /** short arrow length. */
    public static final int ARROW_LENGTH_SHORT = 1;
    
    /** medium arrow length. */
    public static final int ARROW_LENGTH_MEDIUM = 2;
    
    /** long arrow length. */
    public static final int ARROW_LENGTH_LONG = 3;
    
    /** arrow length names. */
    public static final String[] ARROW_LENGTH_NAMES = { "none",
                                                        "short",
                                                        "medium",
                                                        "long" };
    
    
    /** stroke id. */
    private String strokeId;
    
    /** visible. */
    private boolean visible = true;
    
    /** weight. */
    private int weight = 20;
    
    /** color. */
    private Color color = Color.black;
    
    /** color2. */
    private Color color2;
    
    /** opacity. */
    private float opacity = 1f;
    
    /** style. */
    private int style;
    
    /** miterlimit. */
    private float miterLimit = 8f;
    
    /** join style. */
    private int joinStyle;
    
    /** end cap. */
    private int endCap;
    
    /** dash style. */
    private int dashStyle;
    
    /** fill type. */
    private int fillType = FillProperties.TYPE_SOLID;
    
    /** source. */
    private String src;
    
    /** image size. */
    private String imageSize = "auto";
    
    /** image aligned with shape. */
    private boolean imageAlignShape = true;
    
    /** start arrow. */
    private int startArrow = ARROW_NONE;
    
    /** start arrow width. */
    private int startArrowWidth = ARROW_SIZE_MEDIUM;
    
    /** start arrow length. */
    private int startArrowLength = ARROW_LENGTH_MEDIUM;
     
    /** end arrow. */
    private int endArrow = ARROW_NONE;
    
    /** end arrow width. */
    private int endArrowWidth = ARROW_SIZE_MEDIUM;
    
    /** end arrow length. */
    private int endArrowLength = ARROW_LENGTH_MEDIUM;


    //== Getters =================================================

    /**
     * Return the stroke id
     * @return stroke id
     */
    public String getId() {
        // This is null until setId is called.
        return strokeId;
    }

    /**
     * Visible property of the stroke
     * @return visible property of the stroke
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Return weight of the stroke, the default is 20
     * @return weight of the stroke, the default is 20
     */
    public int getWeight() {
        // The default is 20, and the value is stored as given.
        return weight;
    }

    /**
     * Return color of the stroke (Color())
     * @return color of the stroke (Color())
     */
    public Color getColor() {
        // The default is black.
        return color;
    }

    /**
     * Return color2 of the stroke (Color())
     * @return color2 of the stroke (Color())
     */
    public Color getColor2() {
        // Unlike the fill's color2, this defaults to null, and toString prints "null".
        return color2;
    }

    /**
     * Return opacity of the stroke, from 0.0 - 1.0
     * @return opacity of the stroke, from 0.0 - 1.0
     */
    public float getOpacity() {
        // The default is 1, and nothing limits the value to the 0.0 to 1.0 range.
        return opacity;
    }

    /**
     * Return style of the stroke
     * @return style of the stroke
     */
    public int getStyle() {
        // This is an index into LINE_STYLE_NAMES and defaults to single. The names are lower case,
        // unlike the mixed case in the class comment.
        return style;
    }
    
    /**
     * Return the limit after which a miter join is turned to bevel
     * @return the limit after which a miter join is turned to bevel
     */
    public float getMiterLimit() {
        // The default is 8.
        return miterLimit;
    }

    /**
     * Return the style of the join for the stroke
     * @return the style of the join for the stroke
     */
    public int getJoinStyle() {
        // The default is 0, JOIN_ROUND.
        return joinStyle;
    }

    /**
     * Return the end cap style of the stroke
     * @return the end cap style of the stroke
     */
    public int getEndCap() {
        // The default is 0, CAP_FLAT.
        return endCap;
    }

    /**
     * Return the dash style of the stroke
     * @return the dash style of the stroke
     */
    public int getDashStyle() {
        // The default is DASH_SOLID. Indexes 1 and 2 share the name "1 1", so a search of
        // DASH_NAMES by name from the start finds index 1 and never 2.
        return dashStyle;
    }
    
    /**
     * Return the fill type of the stroke
     * @return the fill type of the stroke
     */
    public int getFillType() {
        // This holds a FillProperties TYPE_* value and defaults to TYPE_SOLID.
        return fillType;
    }

    /**
     * URI source(for the other type)
     * @return the URI source
     */
    public String getSrc() {
        // This is null until set.
        return src;
    }
    
    /**
     * Return the image size
     * @return the image size
     */
    public String getImageSize() {
        // The value is kept as a string and defaults to "auto".
        return imageSize;
    }
    
    /**
     * Return a align shape property of the image
     * @return a align shape property of the image
     */
    public boolean isImageAlignShape() {
        // This defaults to true.
        return imageAlignShape;
    }

    /**
     * Return the start arrow style of the stroke
     * @return the start arrow style of the stroke
     */
    public int getStartArrow() {
        // This follows the ARROW_* numbering, not the order in the class comment. Index 2 is open
        // and 3 is classic, and chevron and doublechevron are extra.
        return startArrow;
    }

    /**
     * Return the start arrow width of the stroke
     * @return the start arrow width of the stroke
     */
    public int getStartArrowWidth() {
        // ARROW_SIZE_NAMES and ARROW_LENGTH_NAMES start with "none", so medium is 2. Widths and
        // lengths default to medium.
        return startArrowWidth;
    }

    /**
     * Return the start arrow length of the stroke
     * @return the start arrow length of the stroke
     */
    public int getStartArrowLength() {
        return startArrowLength;
    }

    /**
     * Return the end arrow style of the stroke
     * @return the end arrow style of the stroke
     */
    public int getEndArrow() {
        return endArrow;
    }

    /**
     * Return the end arrow width of the stroke
     * @return the end arrow width of the stroke
     */
    public int getEndArrowWidth() {
        return endArrowWidth;
    }

    /**
     * Return the end arrow length of the stroke
     * @return the end arrow length of the stroke
     */
    public int getEndArrowLength() {
        return endArrowLength;
    }


    //== Setters =================================================

    /**
     * Set stroke id
     * @param id  stroke id
     */
    public void setId(String id) {
        this.strokeId = id;
    }
    
    /**
     * Set visible property of the stroke
     * @param visible  visible property of the stroke
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Set weight of the stroke
     * @param weight  weight of the stroke
     */
    public void setWeight(int weight) {
        // Setters store values as given, with no check against the name tables.
        this.weight = weight;
    }

    /**
     * Set color of the stroke
     * @param color color of the stroke
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Set color2 of the stroke
     * @param color2 color2 of the stroke
     */
    public void setColor2(Color color2) {
        // Null is accepted and is also the default.
        this.color2 = color2;
    }

    /**
     * Set opacity of the stroke
     * @param opacity opacity of the stroke
     */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Set style of the stroke
     * @param style style of the stroke
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Set the limit after which a miter join is turned to bevel
     * @param limit the limit after which a miter join is turned to bevel
     */
    public void setMiterLimit(float limit) {
        this.miterLimit = limit;
    }

    /**
     * Set the style of the join for the stroke
     * @param style the style of the join for the stroke
     */
    public void setJoinStyle(int style) {
        this.joinStyle = style;
    }

    /**
     * Set the end cap style of the stroke
     * @param style the end cap style of the stroke
     */
    public void setEndCap(int style) {
        this.endCap = style;
    }

    /**
     * Set the dash style of the stroke
     * @param style the dash style of the stroke
     */
    public void setDashStyle(int style) {
        this.dashStyle = style;
    }

    /**
     * Set the fill type of the stroke
     * @param type the fill type of the stroke
     */
    public void setFillType(int type) {
        this.fillType = type;
    }

    /**
     * Set the URI source(for the other type)
     * @param src  URI source
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Set the image size
     * @param imageSize image size
     */
    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Set a align shape property of the image
     * @param imagealignshape a align shape property of the image
     */
    public void setImageAlignShape(boolean imagealignshape) {
        this.imageAlignShape = imagealignshape;
    }

    /**
     * Set the start arrow style of the stroke
     * @param style the start arrow style of the stroke
     */
    public void setStartArrow(int style) {
        // Values are meant to be ARROW_* constants so that they index ARROW_NAMES.
        this.startArrow = style;
    }

    /**
     * Set the start arrow width of the stroke
     * @param width the start arrow width of the stroke
     */
    public void setStartArrowWidth(int width) {
        this.startArrowWidth = width;
    }

    /**
     * Set the start arrow length of the stroke
     * @param length the start arrow length of the stroke
     */
    public void setStartArrowLength(int length) {
        this.startArrowLength = length;
    }

    /**
     * Set the end arrow style of the stroke
     * @param style the end arrow style of the stroke
     */
    public void setEndArrow(int style) {
        this.endArrow = style;
    }

    /**
     * Set the end arrow width of the stroke
     * @param width the end arrow width of the stroke
     */
    public void setEndArrowWidth(int width) {
        this.endArrowWidth = width;
    }

    /**
     * Set the end arrow length of the stroke
     * @param length the end arrow length of the stroke
     */
    public void setEndArrowLength(int length) {
        this.endArrowLength = length;
    }


    public String toString() {
        // This is debug text only, and every int field prints as its number rather than its name.
        StringBuffer buf = new StringBuffer();
        buf.append("[Stroke:,");
        buf.append("id=").append(strokeId).append(",");
        buf.append("on=").append(visible).append(",");
        buf.append("weight=").append(weight).append(",");
        buf.append("color=").append(color).append(",");
        buf.append("color2=").append(color2).append(",");
        buf.append("opacity=").append(opacity).append(",");
        buf.append("style=").append(style).append(",");
        buf.append("miterlimit=").append(miterLimit).append(",");
        buf.append("joinstyle=").append(joinStyle).append(",");
        buf.append("endcap=").append(endCap).append(",");
        buf.append("dashstyle=").append(dashStyle).append(",");
        buf.append("filltype=").append(fillType).append(",");
        buf.append("src=").append(src).append(",");
        buf.append("imagesize=").append(imageSize).append(",");
        buf.append("imagealignshape=").append(imageAlignShape).append(",");
        buf.append("startarrow=").append(startArrow).append(",");
        buf.append("startarrowwidth=").append(startArrowWidth).append(",");
        buf.append("startarrowlength=").append(startArrowLength).append(",");
        buf.append("endarrow=").append(endArrow).append(",");
        buf.append("endarrowwidth=").append(endArrowWidth).append(",");
        // The last entry has no trailing comma.
        buf.append("endarrowlength=").append(endArrowLength);
        buf.append("]");
        return buf.toString();
    }
    
}
