package com.tf.drawing.vml;

/**
 * The CSS style attribute of a VML element ("name:value;..." declarations).
 */
public class StyleProperties implements VmlConstants {
    private static final String[] HORIZONTAL_RELATIVE = {"margin", "page", "text", "char"};
    private static final String[] VERTICAL_RELATIVE = {"margin", "page", "text", "line"};

    private String style;

    public StyleProperties() {
        this("");
    }

    public StyleProperties(String style) {
        this.style = style;
    }

    public void setValue(String style) {
        this.style = style;
    }

    /**
     * @param index a style index of {@link VmlConstants}
     * @return the number, or the index of the keyword, the property has; 0 if it is not set
     */
    public int getIntValue(int index) {
        switch (index) {
        case STYLE_Z_INDEX:
            return VmlParseUtil.parseInt(getValue("z-index"));
        case STYLE_POSITION_HORIZONTAL_RELATIVE:
            return VmlParseUtil.indexOfValue(getValue("mso-position-horizontal-relative"), HORIZONTAL_RELATIVE);
        case STYLE_POSITION_VERTICAL_RELATIVE:
            return VmlParseUtil.indexOfValue(getValue("mso-position-vertical-relative"), VERTICAL_RELATIVE);
        }
        return 0;
    }

    /** @return the value of the named property, or null */
    private String getValue(String name) {
        String[] declarations = VmlParseUtil.split(style, ";");
        for (int i = 0; declarations != null && i < declarations.length; i++) {
            int colon = declarations[i].indexOf(':');
            if (colon != -1 && declarations[i].substring(0, colon).trim().equals(name)) {
                return declarations[i].substring(colon + 1).trim();
            }
        }
        return null;
    }

    public String toString() {
        return style;
    }
}
