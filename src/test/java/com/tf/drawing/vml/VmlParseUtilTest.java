/*
 * Checks VmlParseUtil's conversions of VML attribute strings. A handle element becomes an
 * AdjustHandle, which is then evaluated against an AutoShape. Lengths with units become twips.
 * Point lists, fixed-point numbers and booleans are parsed, and formula lists are tokenized so
 * that "#n" reads the shape's adjust value n.
 */
package com.tf.drawing.vml;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;
import com.tf.drawing.vml.parser.AttributeKeys;
import com.tf.drawing.vml.parser.AttributeSet;

class VmlParseUtilTest {

    @Test
    void handleElementBecomesAnAdjustHandleOfTheShape() {
        // <v:h position="#0,topLeft" xrange="0,10800"/>
        Map<Object, String> h = Map.of(AttributeKeys.POSITION, "#0,topLeft", AttributeKeys.X_RANGE, "0,10800");
        // A method reference to Map.get serves as the AttributeSet, so any attribute not in the
        // map comes back null.
        AttributeSet attrs = h::get;
        AdjustHandle handle = VmlParseUtil.parseHandle(attrs);
        assertEquals(AdjustHandle.TYPE_X, handle.getType());
        assertNull(handle.getYRange());

        AutoShape shape = new AutoShape();
        shape.setAdjustValue(0, 5400);
        // "#0" takes x from adjust value 0, which is 5400, and topLeft gives y 0. Having only an x
        // range makes the handle TYPE_X.
        assertEquals(new Point(5400, 0), handle.computePosition(shape, 21600, 21600));
        assertEquals(10800, handle.getXRange().getEnd().evaluate(shape), 1e-9);
    }

    @Test
    void attributeStringsBecomeValues() {
        // Inches and points convert at 1440 and 20 twips each, so "2in,2pt" becomes (2880, 40).
        assertEquals(1440, VmlParseUtil.parseUnit("1in"));             // twips
        assertEquals(20, VmlParseUtil.parseUnit("1pt"));
        assertEquals(0, VmlParseUtil.parseUnit("12"));                 // no unit: refused as 0
        assertEquals(new Point(2880, 40), VmlParseUtil.parseUnitPoint("2in,2pt"));
        assertArrayEquals(new Point[] {new Point(1, 2), new Point(3, 4)}, VmlParseUtil.parsePoints("1,2,3,4"));
        // 98304 / 65536 = 1.5.
        assertEquals(1.5, VmlParseUtil.parseFixed("98304f"));
        assertTrue(VmlParseUtil.parseBoolean("t"));
        AutoShape shape = new AutoShape();
        shape.setAdjustValue(1, 700);
        Formula[] f = VmlParseUtil.tokenize("#1,300", ",");
        assertEquals(700, f[0].evaluate(shape), 1e-9);
        assertEquals(300, f[1].evaluate(shape), 1e-9);
        // ";" separates the pairs and "," separates the values inside a pair, so two pairs result.
        PointPair[] path = VmlParseUtil.parseFormulaPairs("0,0;21600,#1", ";", ",");
        assertEquals(2, path.length);
    }
}
