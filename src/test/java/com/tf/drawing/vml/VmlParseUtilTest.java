package com.tf.drawing.vml;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.AutoShape;
import com.tf.drawing.vml.parser.AttributeKeys;
import com.tf.drawing.vml.parser.AttributeSet;

class VmlParseUtilTest {

    @Test
    void handleElementBecomesAnAdjustHandleOfTheShape() {
        // <v:h position="#0,topLeft" xrange="0,10800"/>
        Map<Object, String> h = Map.of(AttributeKeys.POSITION, "#0,topLeft", AttributeKeys.X_RANGE, "0,10800");
        AttributeSet attrs = h::get;
        AdjustHandle handle = VmlParseUtil.parsePath(attrs);
        assertEquals(AdjustHandle.TYPE_X, handle.getType());
        assertNull(handle.getYRange());

        AutoShape shape = new AutoShape();
        shape.setAdjustValue(0, 5400);
        assertEquals(new Point(5400, 0), handle.computePosition(shape, 21600, 21600));
        assertEquals(10800, handle.getXRange().getEnd().evaluate(shape), 1e-9);
    }
}
