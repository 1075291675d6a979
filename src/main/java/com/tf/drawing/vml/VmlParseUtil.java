/*
 * Static helpers that turn VML attribute strings into numbers, units, points, formulas, ranges and
 * adjust handles, plus a wrap-type lookup on elements. Two splitting styles are used: split keeps
 * empty items and backs the array, point and dimension parsers, while tokenize and
 * parseFormulaPairs use StringTokenizer, which drops empty tokens. parseHandle builds on
 * parseRange and tokenize, and the unit parsers build on parseUnit, which reads its number through
 * parseFloat. No state is kept between calls.
 */
package com.tf.drawing.vml;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.EndpointPair;
import com.tf.drawing.Formula;
import com.tf.drawing.vml.parser.AttributeKeys;
import com.tf.drawing.vml.parser.AttributeSet;
import com.tf.drawing.vml.util.Unit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Vml문자열 파싱시 도움을 주는 파서 유틸리티를 포함하고 있다.<br>
 * 각종 파라미터 등을 객체로 만들어 주는 모듈을 가지고 있다.
 *
 */
public class VmlParseUtil
    implements VmlConstants {
/** 구분자 문자열 */
    private final static String SEPARATOR = ",";

    /** text wrapping behavior */
    public final static int WRAP_BOTH = 0;
    /**
     * These are the values returned by getWrapType, and WRAP_FALLBACK is its result when no other
     * rule matches.
     */
    public final static int WRAP_LEFT = 1;
    public final static int WRAP_RIGHT = 2;
    public final static int WRAP_NONE = 3;
    public final static int WRAP_FALLBACK = 4;
    public final static int WRAP_THROUGH = 5;
    public final static int WRAP_TIGHT = 6;

    /**
     * ','로 구분된 두 수식을 범위 객체로 변환한다.
     */
    public static EndpointPair parseRange(String value) {
        // Only the first two formulas are used: extra ones are ignored, and fewer than two throws
        // ArrayIndexOutOfBoundsException.
        Formula[] formulas = tokenize(value, SEPARATOR);

        return new EndpointPair(formulas[0], formulas[1]);
    }

    /**
     * 속성 집합으로부터 adjust handle을 만든다.
     */
    public static AdjustHandle parseHandle(AttributeSet attrs) {
        AdjustHandle handle = null;

        String positionString = (String)attrs.getValue(AttributeKeys.POSITION);
        String centerString = (String)attrs.getValue(AttributeKeys.CENTER);
        String xyString = (String)attrs.getValue(AttributeKeys.XY);
        String polarString = (String)attrs.getValue(AttributeKeys.POLAR);
        String refXString = (String)attrs.getValue(AttributeKeys.REF_X);
        String swapString = (String)attrs.getValue(AttributeKeys.SWAP);
        String xRangeString = (String)attrs.getValue(AttributeKeys.X_RANGE);
        String yRangeString = (String)attrs.getValue(AttributeKeys.Y_RANGE);
        String pathString = (String)attrs.getValue(AttributeKeys.PATH);

        handle = new AdjustHandle();

        // A center attribute makes this an angle handle, and the range attributes are then not
        // read. Without one, the type follows which ranges are present, and with neither it falls
        // back to TYPE_XY.
        if (centerString == null) {
            if (xRangeString != null && yRangeString != null) {
                handle.setType(AdjustHandle.TYPE_XY);
                handle.setXRange(parseRange(xRangeString));
                handle.setYRange(parseRange(yRangeString));
            } else if (xRangeString != null) {
                handle.setType(AdjustHandle.TYPE_X);
                handle.setXRange(parseRange(xRangeString));
            } else if (yRangeString != null) {
                handle.setType(AdjustHandle.TYPE_Y);
                handle.setYRange(parseRange(yRangeString));
            } else {
                // default
                handle.setType(AdjustHandle.TYPE_XY);
            }
        } else {
            Formula[] centerVal = tokenize(centerString, SEPARATOR);

            handle.setType(AdjustHandle.TYPE_ANGLE);
            handle.setCenterX(centerVal[0]);
            handle.setCenterY(centerVal[1]);
        }

        // Position takes one or two formulas: with one, only x is set, and any other count leaves
        // both unset.
        if (positionString != null) {
            Formula[] xyVal = tokenize(positionString, SEPARATOR);

            if (xyVal.length == 1) { // only x-axis
                handle.setX(xyVal[0]);
            } else if (xyVal.length == 2) {
                handle.setX(xyVal[0]);
                handle.setY(xyVal[1]);
            }
        }

        // Swap stays at AdjustHandle's default unless the attribute is present; parseBoolean
        // accepts only t or true, ignoring case.
        if (swapString != null) {
            handle.setSwapAxes(parseBoolean(swapString));
        }

        return handle;
    }

    /**
     * <code>value</code>인자 문자열을 double값의 배열로 변환한다.<br>
     * 빈 항목은 0으로 변환한다. <code>value</code>가 null이면 길이 1의 배열을 반환한다.<br>
     * @param value 배열을 나타내는 구분자 ','를 가진 문자열
     */
    public static double[] parseDoubleArray(String value) {
        // Example: "1.5,,2" gives {1.5, 0, 2}, while a non-numeric item throws
        // NumberFormatException, which is not caught here.
        if (value != null) {
            String[] s = split(value, SEPARATOR);

            if (s != null) {
                double[] val = new double[s.length];

                for (int i = 0; i < val.length; i++) {
                    if (s[i].length() == 0)
                        val[i] = 0;
                    else
                        val[i] = Double.parseDouble(s[i]);
                }

                return val;
            }
        }

        // A null value gives a one-element array holding 0, not an empty array.
        return new double[1];
    }

    /**
     * 주어진 문자열을 <code>separator</code>로 분리해서 변환한다.
     * @param value 문자열
     * @param separator 구분자
     * @return 수식 토큰의 배열. <code>value</code>문자열이 null이면 null을 반환한다.
     */
    public static Formula[] tokenize(String value, String separator) {
        if (value == null)
            return null;

        // Unlike split, StringTokenizer skips empty tokens, so "a,,b" yields two formulas and an
        // empty string yields an empty array.
        StringTokenizer st = new StringTokenizer(value, separator);
        Formula[] formulas = new Formula[st.countTokens()];

        for (int i = 0; i < formulas.length; i++) {
            formulas[i] = Formula.parse(st.nextToken());
        }

        return formulas;
    }

    /**
     * 'f'로 끝나는 16.16 고정소수점 문자열을 실수로 변환한다.
     */
    public static double parseFixed(String value) {
        if (value == null)
            return 0;

        // The digits before the first 'f' are read as an integer and divided by 65536: "65536f"
        // gives 1.0 and "32768f" gives 0.5. A string without 'f' makes substring throw
        // StringIndexOutOfBoundsException.
        return Integer.parseInt(value.substring(0, value.indexOf("f"))) /
            65536.;
    }

    /**
     * "t" 또는 "true"이면 true를 반환한다.
     */
    public static boolean parseBoolean(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("t") || value.equalsIgnoreCase("true")) {
                return true;
            }
        }

        return false;
    }

    /**
     * <code>value</code>를 unit과 숫자로 분리해서 unit으로 변환된 정수값을 계산한다.
     * 일치하는 unit이 없으면 0을 반환한다.
     */
    public static int parseUnit(String value) {
        if (value != null) {
            // Suffixes are tried in Unit.SUFFIXES order and each is searched for anywhere in the
            // string, so the first one found wins, and the text before it is the number; an
            // unparsable number becomes 0 through parseFloat.
            for (int i = 0; i < Unit.SUFFIXES.length; i++) {
                int index = value.indexOf(Unit.SUFFIXES[i]);

                if (index != -1) {
                    Unit unit = new Unit(i,
                            // 문자열의 index기반으로 숫자만 인자로전달
                            parseFloat(value.substring(0, index)));

                    return unit.intValue();
                }
            }
        }

        // A null value, or a string containing none of the suffixes, gives 0.
        return 0;
    }

    /**
     * <code>value</code>를 구분자 ',' 기준으로 분리해 정수의 배열로 변환한다. <code>value</code>가
     * null이면 길이 1의 정수 배열을 반환한다.
     */
    public static int[] parseIntArray(String value) {
        if (value != null) {
            String[] s = split(value, SEPARATOR);

            if (s != null) {
                int[] val = new int[s.length];

                for (int i = 0; i < val.length; i++) {
                    // Empty items become 0, but any other non-integer text, including "1.5",
                    // throws NumberFormatException.
                    if (s[i].length() == 0)
                        val[i] = 0;
                    else
                        val[i] = Integer.parseInt(s[i]);
                }

                return val;
            }
        }

        return new int[1];
    }

    /**
     * Each item goes through parseUnit, so items in which no suffix occurs give 0 rather than
     * throwing; a null value gives a one-element array holding 0.
     */
    public static int[] parseUnitArray(String value) {
        if (value != null) {
            String[] s = split(value, SEPARATOR);

            if (s != null) {
                int[] val = new int[s.length];

                for (int i = 0; i < val.length; i++) {
                    val[i] = parseUnit(s[i]);
                }

                return val;
            }
        }

        return new int[1];
    }

    /**
     * 변환할 수 없으면 0을 반환한다.
     */
    public static int parseInt(String value) {
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * 변환할 수 없으면 0을 반환한다.
     */
    public static float parseFloat(String value) {
        // Returns 0 for null or for text that Float.parseFloat rejects, which is how parseUnit
        // reads a bad number as 0.
        if (value != null) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                return 0f;
            }
        }

        return 0f;
    }

    public static Dimension parseDimension(String value) {
        // Exactly two items are required: "3,4" gives 3x4, while null, "3" or "3,4,5" give null,
        // and non-integer items become 0 through parseInt.
        String[] s = split(value, SEPARATOR);

        if (s != null && s.length == 2) {
            return new Dimension(parseInt(s[0]), parseInt(s[1]));
        }

        return null;
    }

    public static Dimension parseUnitDimension(String value) {
        String[] s = split(value, SEPARATOR);

        if (s != null && s.length == 2) {
            return new Dimension(parseUnit(s[0]), parseUnit(s[1]));
        }

        return null;
    }

    public static Point parsePoint(String value) {
        String[] s = split(value, SEPARATOR);

        if (s != null && s.length == 2) {
            return new Point(parseInt(s[0]), parseInt(s[1]));
        }

        return null;
    }

    public static Point parseUnitPoint(String value) {
        String[] s = split(value, SEPARATOR);

        if (s != null && s.length == 2) {
            return new Point(parseUnit(s[0]), parseUnit(s[1]));
        }

        return null;
    }

    public static Point[] parsePoints(String value) {
        String[] s = split(value, SEPARATOR);

        // Values are paired in order and an odd last value is dropped, so "1,2,3" gives one point
        // (1,2); fewer than two values give an array of two null entries.
        if (s != null && s.length >= 2) { // 최소 두 개의 값
            Point[] p = new Point[s.length / 2];

            for (int i = 0; i < p.length; i++) {
                p[i] = new Point(parseInt(s[i * 2]), parseInt(s[i * 2 + 1]));
            }

            return p;
        }

        return new Point[2];
    }

    /**
     * <code>value</code>의 토큰을 분리해 xy 수식쌍의 배열로 변환한다.
     * @param value 수식쌍들로 구성된 목록을 나타내는 문자열
     * @param pairToPairSep xy수식쌍간의 구분자
     * @param xToYSep x수식과 y수식간의 구분자
     * @return <code>PointPair</code>객체 배열
     */
    public static PointPair[] parseFormulaPairs(String value,
            String pairToPairSep,
            String xToYSep) {
        // Each token must contain xToYSep. The x part is the text before its first occurrence and
        // the y part starts one character after it, and a token without the separator makes
        // substring throw.
        StringTokenizer st = new StringTokenizer(value, pairToPairSep);
        PointPair[] pPairs = new PointPair[st.countTokens()];
        int count = 0;

        while (st.hasMoreTokens()) {
            String pStr = st.nextToken();
            int index = pStr.indexOf(xToYSep);
            PointPair point = new PointPair(pStr.substring(0, index),
                    pStr.substring(index + 1));

            pPairs[count++] = point;
        }

        return pPairs;
    }

    /**
     * 값 문자열을 unit point 배열로 변환.
     * @param value unit 값들이 ','로 구분된 문자열
     * @return 두 값씩 묶은 point 배열. 값이 두 개 미만이면 길이 2의 배열
     */
    public static Point[] parseUnitPoints(String value) {
        String[] s = split(value, SEPARATOR);

        // Uses the same pairing as parsePoints, with each value read by parseUnit instead of
        // parseInt.
        if (s != null && s.length >= 2) { // 최소 두 개의 값
            Point[] p = new Point[s.length / 2];

            for (int i = 0; i < p.length; i++) {
                p[i] = new Point(parseUnit(s[i * 2]), parseUnit(s[i * 2 + 1]));
            }

            return p;
        }

        return new Point[2];
    }

    /**
     * 항상 고정된 색을 반환한다.
     */
    public static Color parseColor(String value) {
        return new Color(111, 112, 113);
    }

    public static int indexOfValue(String value, String[] values) {
        return indexOfValue(value, values, 0);
    }

    /**
     * <code>values</code>에서 <code>value</code>의 index를 찾는다. 없으면 <code>defaultValue</code>를 반환한다.
     */
    public static int indexOfValue(String value, String[] values,
        int defaultValue) {
        // The comparison is exact and case-sensitive and the first match wins; a null value or a
        // null array returns defaultValue.
        if (value != null && values != null) {
            for (int i = 0; i < values.length; i++) {
                if (value.equals(values[i])) {
                    return i;
                }
            }
        }

        return defaultValue;
    }

    /**
     * 빈 항목을 유지하며 <code>separator</code>로 분리한다. 인자가 null이면 null을 반환한다.
     */
    public static String[] split(String value, String separator) {
        if ((value == null) || (separator == null)) {
            return null;
        }

        int start = 0;
        int index = -1;
        Vector v = new Vector();

        // For example, "a,,b" gives {"a", "", "b"}, "," gives two empty strings and "" gives one
        // empty string, because the text after the last separator is always added.
        while ((index = value.indexOf(separator, start)) != -1) {
            v.addElement(value.substring(start, index));
            start = index + separator.length();
        }

        v.addElement(value.substring(start));

        String[] s = new String[v.size()];

        for (int i = 0; i < s.length; i++)
            s[i] = (String)v.get(i);

        v = null;

        return s;
    }

    /**
     * 요소의 텍스트 wrap 방식을 반환한다.
     * @param element wrap 방식을 구할 요소
     */
    public static int getWrapType(VmlElement element) {
        StyleProperties style = element.getCoreAttrs().getStyle();

        int horizontalRelative = style.getIntValue(STYLE_POSITION_HORIZONTAL_RELATIVE);
        int verticalRelative = style.getIntValue(STYLE_POSITION_VERTICAL_RELATIVE);

        // The checks run in a fixed order and the first match returns: both relative positions
        // equal to 3, then wrap styles 2 to 5, then a z-index of -1, then a wrap child.
        if (horizontalRelative == 3 && verticalRelative == 3) {
            return WRAP_BOTH;
        }

        int wrapStyle = element.getWrapStyle();

        if (wrapStyle == 2) {
            return WRAP_LEFT;
        } else if (wrapStyle == 3) {
            return WRAP_RIGHT;
        } else if (wrapStyle == 4) {
            return WRAP_THROUGH;
        } else if (wrapStyle == 5) {
            return WRAP_TIGHT;
        }

        if (style.getIntValue(STYLE_Z_INDEX) == -1) {
            return WRAP_NONE;
        }

        // Only ShapeObject elements are checked for a wrap child; any other element reaching this
        // point gets WRAP_FALLBACK.
        if (element instanceof ShapeObject
                && ((ShapeObject)element).getWrapChild() != null) {
            return WRAP_BOTH;
        }

        return WRAP_FALLBACK;
    }
}
