package com.tf.drawing;

import java.awt.Rectangle;

/**
 * A formula used to compute values for shapes. Each type of formula is
 * identified by a keyword and created through create() or parse().
 */

public class Formula {

    /**
     * A reference to another guide.
     */
    public static final int GUIDE = 0;
    /**
     * The type constants also serve as indexes into KEYWORDS. Both lists must stay in the same
     * order when a type is added.
     */
    public static final int ADJUST_VALUE = 1;
    public static final int WIDTH = 2;
    public static final int HEIGHT = 3;
    public static final int TOP_LEFT = 4;
    public static final int BOTTOM_RIGHT = 5;
    public static final int CENTER = 6;
    public static final int X_CENTER = 7;
    public static final int Y_CENTER = 8;
    public static final int X_LIMO = 9;
    public static final int Y_LIMO = 10;
    public static final int HAS_STROKE = 11;
    public static final int HAS_FILL = 12;
    public static final int PIXEL_LINE_WIDTH = 13;
    public static final int PIXEL_WIDTH = 14;
    public static final int PIXEL_HEIGHT = 15;
    public static final int EMU_WIDTH = 16;
    public static final int EMU_HEIGHT = 17;
    public static final int EMU_WIDTH2 = 18;
    public static final int EMU_HEIGHT2 = 19;
    public static final int LINE_DRAWN = 20;
    /**
     * Not defined
     */
    public static final int NONE = 21;
    /**
     * Keywords recognised by parse(), indexed by formula type
     */
    public static final String[] KEYWORDS =
            new String[]{"@",
                "#",
                "width",
                "height",
                "topLeft",
                "bottomRight",
                "center",
                "xcenter",
                "ycenter",
                "xlimo",
                "ylimo",
                "hasstroke",
                "hasfill",
                "pixellinewidth",
                "pixelwidth",
                "pixelheight",
                "emuwidth",
                "emuheight",
                "emuwidth2",
                "emuheight2",
                "lineDrawn",
                ""};
    /**
     * Stores a value for this number
     */
    protected int value;
    
    /** Creates a new instance of Formula */
    public Formula() {
        // The value stays -1 until setValue() or parse() replaces it.
        this(-1);
    }
    /**
     * Creates a new instance of Formula with a value
     */
    public Formula(int val) {
        setValue(val);
    }
    /**
     * Receives a value for use in processing the formula
     */
    public void setValue(int val) {
        value = val;
    }
    /**
     * Returns the value used to make the formula.
     */
    public int getValue() {
        return value;
    }
    /**
     * Evaluate the formula based upon the context in which it is used
     * @param context the ShapeProperties to which this formula is applied.
     * @return the value
     */
    public double evaluate(ShapeProperties context) {
        // The base formula ignores the context and returns its stored value as a double.
        return getValue();
    }
    /***
    * Evaluate the formula based upon the context in which it is used
    *
    * @param context the ShapeProperties to which this formula is applied.
    * @param drawLine flag passed on to subclasses
    * @param bounds the bounds to evaluate against
    */
    public double evaluate(ShapeProperties context, boolean drawLine, Rectangle bounds) {
        // drawLine and bounds are ignored here, so only overriding classes make use of them.
        return evaluate(context);
    }
    /**
     * Prints out the value for this formula
     */
    public String toString() {
        // Only the value is printed, not the type. For example, "@3" and "#3" both print as 3.
        return String.valueOf(value);
    }

    /**
     * Creates a formula of the specified type
     */
    public static final Formula create(int type) {
        // NONE and any unknown type fall back to a plain Formula holding -1, and its evaluate()
        // returns that constant.
        switch (type) {
            // a reference to another guide
            case (GUIDE): {
                return new FormulaByIndex();
            }
            case (ADJUST_VALUE): {
                return new AdjustValueFormula();
            }
            case (WIDTH): {
                return new WidthFormula();
            }
            case (HEIGHT): {
                return new HeightFormula();
            }
            case (TOP_LEFT): {
                return new TopLeftFormula();
            }
            case (BOTTOM_RIGHT): {
                return new BottomRightFormula();
            }
            case (CENTER): {
                return new CenterPointFormula();
            }
            case (X_CENTER): {
                return new XCenterFormula();
            }
            case (Y_CENTER): {
                return new YCenterFormula();
            }
            case (X_LIMO): {
                return new XLimoFormula();
            }
            case (Y_LIMO): {
                return new YLimoFormula();
            }
            case (HAS_STROKE): {
                return new HasStrokeFormula();
            }
            case (HAS_FILL): {
                return new HasFillFormula();
            }
            case (PIXEL_LINE_WIDTH): {
                return new PixelLineWidthFormula();
            }
            case (PIXEL_WIDTH): {
                return new PixelWidthFormula();
            }
            case (PIXEL_HEIGHT): {
                return new PixelHeightFormula();
            }
            case (EMU_WIDTH): {
				return new EmuWidthFormula();
            }
            case (EMU_HEIGHT): {
                return new EmuHeightFormula();
            }
            case (EMU_WIDTH2): {
                return new HalfEmuWidthFormula();
            }
            case (EMU_HEIGHT2): {
                return new HalfEmuHeightFormula();
            }
            case (LINE_DRAWN): {
                return new LineDrawnFormula();
            }
            default: {
                return new Formula();
            }
        }
    }
    /**
     * A simple parser to determine what kind of formula is to be created.
     * The leading keyword selects the type, a following number becomes
     * the value of the formula.
     */
    public static final Formula parse(String text) {
        // all operations are case insensitive
        text = text.toLowerCase();
        Formula newFormula = null;

        int typeIndex = -1;
        // Determine the type of formula is represented
        for (int keywordIndex = 0; keywordIndex < KEYWORDS.length;
                keywordIndex++) {

            // the longest keyword wins ("emuwidth2" over "emuwidth")
            if (text.startsWith(KEYWORDS[keywordIndex].toLowerCase())
                    && (typeIndex < 0 || KEYWORDS[keywordIndex].length() > KEYWORDS[typeIndex].length())) {
                // Only a strictly longer match replaces the current choice, so ties keep the
                // earlier keyword. Because the longest keyword wins, "emuwidth25" becomes
                // EMU_WIDTH2 with value 5, not EMU_WIDTH with value 25.
                typeIndex = keywordIndex;
				newFormula = create(typeIndex);
            }
        }
        if (newFormula == null) {
            // we didn't find the formula
            return newFormula;
        }
        // Now parse until we find something other than a number.
        char currentChar;
        // get the index of the first character of the number
        int startNumber = KEYWORDS[typeIndex].length();
        int endNumber = text.length();
        // search for the end of the number
        for (int x = startNumber; x < text.length(); x++) {
            currentChar = text.charAt(x);
            // Digits and minus signs are accepted anywhere in the run, and scanning stops at the
            // first other character. For example, "@3abc" gives a guide with value 3 and the rest
            // of the text is ignored.
            if (!Character.isDigit(currentChar) && currentChar != '-') {
                endNumber = x;
                break;
            }
        }
        // if we didn't find a number
        if (startNumber == endNumber) {
            // A bare keyword such as "width" keeps whatever value create() gave the formula.
            return newFormula;
        }
        // now extract the number
        String numericString = text.substring(startNumber, endNumber);

        // A lone minus sign, an embedded one as in "#5-3", or a number outside the int range makes
        // Integer.parseInt throw NumberFormatException. parse() does not catch it.
        newFormula.setValue(Integer.parseInt(numericString));
        return newFormula;
    }
}
