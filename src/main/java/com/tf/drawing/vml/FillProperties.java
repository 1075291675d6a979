package com.tf.drawing.vml;

import java.awt.Color;
import java.awt.Point;

/**
 * Defined interior fill properties.
 * <pre>
 * properties
 *     id
 *  type[solid | gradient | gradientRadial | tile | pattern | frame]
 *  on[true | false]
 *  color[#RRGGBB]
 *  opacity[0.0 - 1.0]
 *  color2[#RRGGBB]
 *  opacity2[0.0 - 1.0]
 *  src[* # n pt cm mm in pc pi]
 * size[VML_Point{#pixel... point} | See Table]
 * origin[VML_Vector{#vector}]
 * position[VML_Vector{#position}]
 * aspect[ignore | atleast | atmost]
 * alignShape[true | false]
 * colors[SpecialList{#color # pos [ # color # pos] }]
 * angle[-180,180]
 * focus[-100,100]
 * focussize[VML_Vector{#position}]
 * focusposition[VML_Vector{#position}]
 * method[none | linear | sigma | any]
 *
 * </pre>
 */
public class FillProperties implements VmlProperties {

    /** solid color fill. */
    public static final int TYPE_SOLID = 0;
    
    /** gradient fill. */
    public static final int TYPE_GRADIENT = 1;
    
    /** gradient radial fill. */
    public static final int TYPE_GRADIENT_RADIAL = 2;
    
    /** tile fill. */
    public static final int TYPE_TILE = 3;
    
    /** pattern fill. */
    public static final int TYPE_PATTERN = 4;
    
    /** frame fill. */
    public static final int TYPE_FRAME = 5;
    
    /** names of types. */
    public static final String[] TYPE_NAMES = { "solid",
                                                "gradient",
                                                "gradientradial",
                                                "tile",
                                                "pattern",
                                                "frame" };
    
    /** ignore rule. */
    public static final int SIZE_RULE_IGNORE = 0;
    
    /** atleast rule. */
    public static final int SIZE_RULE_ATLEAST = 1;
    
    /** atmost rule. */
    public static final int SIZE_RULE_ATMOST = 2;
    
    /** names of rules. */
    public static final String[] SIZE_RULE_NAMES = { "ignore",
                                                     "atleast",
                                                     "atmost" };

    /** auto position. */
    public static final int POSITION_MODE_AUTO = 0;
    
    /** centered. */
    public static final int POSITION_MODE_CENTER = 1;
    
    /** names of modes. */
    public static final String[] POSITION_MODE_NAMES = { "auto",
                                                         "center" };

    /** none shading. */
    public static final int SHADE_NONE = 0;
    
    /** linear shading. */
    public static final int SHADE_LINEAR = 1;
    
    /** sigma shading. */
    public static final int SHADE_SIGMA = 2;
    
    /** any shading. */
    public static final int SHADE_ANY = 3;
    
    /** names of shadings. */
    public static final String[] SHADE_NAMES = { "none",
                                                 "linear",
                                                 "sigma",
                                                 "any" };


    
    
    /** fill id. */
    private String fillId;
    
    /** type. */
    private int type = TYPE_SOLID;
    
    /** visible. */
    private boolean visible = true;
    
    /** color. */
    private Color color = Color.white;
    
    /** opacity. */
    private float opacity = 1f;
    
    /** color2. */
    private Color color2 = Color.white;
    
    /** opacity2. */
    private float opacity2 = 1f;
    
    /** src. */
    private String src;
    
    /** size. */
    private int size = 0;
    
    /** origin. */
    private int origin = 0;
    
    /** position. */
    private int position = 0;
    
    /** aspect. */
    private int aspect = 0;
    
    /** alignShape. */
    private boolean alignShape = true;
    
    /** colors. */
    private String colors;
    
    /** angle. */
    private int angle;
    
    /** focus. */
    private int focus;
    
    /** focussize. */
    private Point focusSize = new Point(0, 0);
    
    /** focusposition. */
    private Point focusPosition = new Point(0, 0);
    
    /** method. */
    private int method = SHADE_SIGMA;


    //== Getters =================================================

    
    /**
     * Return fill id
     * @return fill id
     */
    public String getId() {
        // This is null until setId is called, and toString then prints "null".
        return fillId;
    }
    
    /**
     * Return fill type
     * @return fill type
     */
    public int getType() {
        // This is an index into TYPE_NAMES and defaults to TYPE_SOLID. The constants match the
        // array positions, and TYPE_NAMES spells the radial type in lower case as
        // "gradientradial".
        return type;
    }

    /**
     * Visible or not
     * @return visible or not
     */
    public boolean isVisible() {
        // This prints as "on" in toString, matching the attribute name, and defaults to true.
        return visible;
    }

    /**
     * Start color or color in solid type
     * @return start color
     */
    public Color getColor() {
        // This defaults to white, as does color2, so a two-color fill with neither set shows no
        // change of color. Null is stored as given.
        return color;
    }

    /**
     * Start color opacity
     * @return start color opacity
     */
    public float getOpacity() {
        // The default is 1, fully opaque, and nothing limits the value to the 0.0 to 1.0 range.
        return opacity;
    }

    /**
     * End color
     * @return end color
     */
    public Color getColor2() {
        return color2;
    }

    /**
     * End color opacity
     * @return end color opacity
     */
    public float getOpacity2() {
        return opacity2;
    }

    /**
     * URI source(for the other type)
     * @return Returns the URI source
     */
    public String getSrc() {
        return src;
    }

    /**
     * Size used in fill types other than gradient or solid
     * @return size used in fill types other than gradient or solid
     */
    public int getSize() {
        // Size, origin and position are plain ints that default to 0.
        return size;
    }

    /**
     * Origin used in fill types other than gradient or solid
     * @return origin used in fill types other than gradient or solid
     */
    public int getOrigin() {
        return origin;
    }

    /**
     * Position used in fill types other than gradient or solid
     * @return position used in fill types other than gradient or solid
     */
    public int getPosition() {
        return position;
    }

    /**
     * Aspect used in fill types other than gradient or solid
     * @return aspect used in fill types other than gradient or solid
     */
    public int getAspect() {
        // The default 0 equals SIZE_RULE_IGNORE, the first of the aspect names in the class
        // comment.
        return aspect;
    }

    /**
     * Align shape used in fill types other than gradient or solid
     * @return an align shape used in fill types other than gradient or solid
     */
    public boolean isAlignShape() {
        // This defaults to true.
        return alignShape;
    }

    /**
     * Colors used in gradient fill type
     * @return colors used in gradient fill type
     */
    public String getColors() {
        // The value is kept as the raw string and is null until set.
        return colors;
    }

    /**
     * Angle of gradient line
     * @return angle of gradient line
     */
    public int getAngle() {
        // The default is 0. The class comment gives -180 to 180, and the value is stored as given.
        return angle;
    }

    /**
     * Focus of radial gradient
     * @return focus of radial gradient
     */
    public int getFocus() {
        // The default is 0, and the class comment gives -100 to 100.
        return focus;
    }

    /**
     * Focus size of radial gradients
     * @return focus size of radial gradients
     */
    public Point getFocusSize() {
        // This returns the stored Point itself, so changing it changes this fill. The default is
        // (0, 0).
        return focusSize;
    }

    /**
     * Focus position of radial gradients
     * @return focus position of radial gradients
     */
    public Point getFocusPosition() {
        return focusPosition;
    }

    /**
     * Shading method of radial gradients
     * @return shading method of radial gradients
     */
    public int getMethod() {
        // This defaults to SHADE_SIGMA, not SHADE_NONE, and the value indexes SHADE_NAMES.
        return method;
    }

    //== Setters =================================================

    /**
     * Set fill id
     * @param id  fill id
     */
    public void setId(String id) {
        this.fillId = id;
    }
    
    /**
     * Set fill type
     * @param type  fill type
     */
    public void setType(int type) {
        // The value is stored as given, so callers must pass 0 to 5 for it to index TYPE_NAMES.
        this.type = type;
    }

    /**
     * Set visible property of the fill
     * @param visible  visible property of the fill
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Set start color of the fill
     * @param color  start color of the fill
     */
    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Set start color opacity of the fill
     * @param opacity  start color opacity of the fill
     */
    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    /**
     * Set end color of the fill
     * @param color2  end color of the fill
     */
    public void setColor2(Color color2) {
        this.color2 = color2;
    }

    /**
     * Set end color opacity of the fill
     * @param opacity2  end color opacity of the fill
     */
    public void setOpacity2(float opacity2) {
        this.opacity2 = opacity2;
    }

    /**
     * Set the URI source(for the other fill type)
     * @param src  URI source
     */
    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Set size used in fill types other than gradient or solid
     * @param size  size used in fill types other than gradient or solid
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Set origin used in fill types other than gradient or solid
     * @param origin  origin used in fill types other than gradient or solid
     */
    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * Set position used in fill types other than gradient or solid
     * @param position  position used in fill types other than gradient or solid
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Set aspect used in fill types other than gradient or solid
     * @param aspect  aspect used in fill types other than gradient or solid
     */
    public void setAspect(int aspect) {
        this.aspect = aspect;
    }

    /**
     * Set align shape used in fill types other than gradient or solid
     * @param alignShape  a align shape used in fill types other than gradient or solid
     */
    public void setAlignShape(boolean alignShape) {
        this.alignShape = alignShape;
    }

    /**
     * Set colors used in gradient fill type
     * @param colors  colors used in gradient fill type
     */
    public void setColors(String colors) {
        this.colors = colors;
    }

    /**
     * Set angle of gradient line
     * @param angle  angle of gradient line
     */
    public void setAngle(int angle) {
        this.angle = angle;
    }

    /**
     * Set focus of radial gradient
     * @param focus  focus of radial gradient
     */
    public void setFocus(int focus) {
        this.focus = focus;
    }

    /**
     * Set focus size of radial gradient
     * @param focusSize  focus size of radial gradient
     */
    public void setFocusSize(Point focusSize) {
        // The caller's Point is kept rather than copied, so later changes to it show here. Null is
        // accepted.
        this.focusSize = focusSize;
    }

    /**
     * Set focus position of radial gradient
     * @param focusPosition  focus position of radial gradient
     */
    public void setFocusPosition(Point focusPosition) {
        this.focusPosition = focusPosition;
    }

    /**
     * Set shading method of radial gradient
     * @param method  shading method of radial gradient
     */
    public void setMethod(int method) {
        this.method = method;
    }
    

    /**
     * This is debug text only. Type, aspect and method print as numbers rather than names, and
     * colors use Color.toString.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[Fill:");
        buf.append("id=").append(fillId).append(",");
        buf.append("type=").append(type).append(",");
        buf.append("on=").append(visible).append(",");
        buf.append("color=").append(color).append(",");
        buf.append("opacity=").append(opacity).append(",");
        buf.append("color2=").append(color2).append(",");
        buf.append("opacity2=").append(opacity2).append(",");
        buf.append("src=").append(src).append(",");
        buf.append("size=").append(size).append(",");
        buf.append("origin=").append(origin).append(",");
        buf.append("position=").append(position).append(",");
        buf.append("aspect=").append(aspect).append(",");
        buf.append("alignshape=").append(alignShape).append(",");
        buf.append("colors=").append(colors).append(",");
        buf.append("angle=").append(angle).append(",");
        buf.append("focus=").append(focus).append(",");
        buf.append("focussize=").append(focusSize).append(",");
        buf.append("focusposition=").append(focusPosition).append(",");
        // The last entry has no trailing comma.
        buf.append("method=").append(method);
        buf.append("]");
        return buf.toString();
    }

}
