/*
 * Checks how shape geometry is computed: guide formulas evaluated against a shape's adjust values,
 * VML path strings scaled onto a box, the outline built for each shape type in the menu factory's
 * tables, and adjust handles that turn a dragged point back into an adjust value. Every path is
 * built for BOX, 2160 units square, while shape coordinates run to 21600, so one box unit is ten
 * shape units.
 */
package com.tf.drawing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

import com.tf.drawing.ui.ShapeMenuFactory;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.vml.VmlPathBuilder;

class GeometryTest {
    /**
     * A tenth of the 21600 coordinate space, so shape point (10800, 21600) lands at (1080, 2160).
     */
    private static final Rectangle BOX = new Rectangle(0, 0, 2160, 2160);

    private static AutoShape shape(int type) {
        // The tests below rely on the created shape already carrying its type's formulas, path
        // builder and adjust handles.
        return (AutoShape) new DrawingDocument(null).createShape(type, true, true);
    }

    private static GeneralPath path(AutoShape s) {
        return s.getPathBuilder().getPath(s, BOX);
    }

    @Test
    void guideFormulasEvaluateInOrder() {
        AutoShape s = shape(2);                                      // rounded rectangle: val #0; prod @0 2929 10000; sum width 0 @1
        s.setAdjustValue(0, 10000);
        FormulaHolder[] f = s.getFormulas();
        assertEquals(10000, f[0].evaluate(s, true, BOX), 1e-6);
        // f[1] is 10000 × 2929 / 10000 = 2929, and f[2] adds the width 21600 and 0 and subtracts
        // @1, giving 18671.
        assertEquals(2929, f[1].evaluate(s, true, BOX), 1e-6);
        assertEquals(21600 - 2929, f[2].evaluate(s, true, BOX), 1e-6);
        // mid averages, (10 + 24) / 2 = 17; if gives 5 because its first argument, -1, is not
        // positive; mod is the length sqrt(3² + 4² + 0²) = 5.
        assertEquals(17, FormulaNode.parse("mid 10 24").evaluate(s, true, BOX), 1e-6);
        assertEquals(5, FormulaNode.parse("if -1 7 5").evaluate(s, true, BOX), 1e-6);
        assertEquals(5, FormulaNode.parse("mod 3 4 0").evaluate(s, true, BOX), 1e-6);
        assertEquals(5, FormulaNode.parse("abs -5").evaluate(s, true, BOX), 1e-6);
        // Angles are in 16.16 fixed point: 45 degrees is 45 × 65536, and 3932160 / 65536 is 60
        // degrees, so 10 × cos 60° = 5.
        assertEquals(45 * 65536, FormulaNode.parse("atan2 1 1").evaluate(s, true, BOX), 1e-3);
        assertEquals(5, FormulaNode.parse("cos 10 3932160").evaluate(s, true, BOX), 1e-6);   // 60 degrees
        // 6 is 10 × 3/5, the cosine of the angle whose tangent is 4/3.
        assertEquals(6, FormulaNode.parse("cosatan2 10 3 4").evaluate(s, true, BOX), 1e-6);
        assertEquals(10000, Formula.parse("#0pt").evaluate(s, true, BOX), 1e-6);          // the number ends at 'p'
    }

    @Test
    void vmlPathIsMappedOntoTheBounds() {
        AutoShape s = shape(1);
        // The path moves to the top left, draws to the top right and the bottom middle, then
        // closes, giving (0,0), (2160,0), (1080,2160) in BOX: a point near the top middle is
        // inside, one near the bottom left is not.
        s.setPathBuilder(new VmlPathBuilder("m0,0l21600,0,10800,21600xe"));
        assertEquals(new Rectangle(0, 0, 2160, 2160), path(s).getBounds());
        assertTrue(path(s).contains(1080, 100));
        assertFalse(path(s).contains(100, 2000));
        s.setPathBuilder(new VmlPathBuilder(""));                    // a record path with no segments
        assertTrue(path(s).getBounds().isEmpty());
    }

    @Test
    void everyMenuShapeHasItsOwnOutline() throws Exception {
        int count = 0;
        // Reads each static int[][] field of the menu factory by reflection; each int in its rows
        // is a menu command that getBaseType turns into a shape type.
        for (Field field : ShapeMenuFactory.class.getDeclaredFields()) {
            if (field.getType() != int[][].class || !Modifier.isStatic(field.getModifiers()))
                continue;
            field.setAccessible(true);
            for (int[] row : (int[][]) field.get(null))
                for (int command : row) {
                    int type = ShapeChecks.getBaseType(command);
                    if (type == 1 || type == 109 || type == 20 || type >= 203)    // rectangles and lines drawn from points
                        continue;
                    GeneralPath p = path(shape(type));
                    assertNotNull(p, "type " + type);
                    // Comparing areas with BOX checks that the outline is not just the full
                    // rectangle.
                    assertNotEquals(new Area(BOX), new Area(p), "type " + type);
                    count++;
                }
        }
        assertTrue(count > 120);
    }

    @Test
    void adjustValueMovesTheOutline() {
        AutoShape arrow = shape(13);                                 // right arrow: #0 is where the head starts
        Rectangle before = path(arrow).getBounds();
        Area head = new Area(path(arrow));
        arrow.setAdjustValue(0, 5000);
        assertEquals(before, path(arrow).getBounds());
        assertNotEquals(head, new Area(path(arrow)));
        AdjustHandle handle = arrow.getAdjustHandles()[0];
        // 1620 box units are 16200 shape units, so dragging the handle there sets adjust value 0
        // to about 16200.
        handle.adjustFromPoint(arrow, new Point2D.Double(1620, 1080), BOX);
        assertEquals(16200, arrow.getAdjustValue(0), 100);
        AdjustHandle y = new AdjustHandle();                         // a y handle kept above the bottom of a wide space
        y.setType(AdjustHandle.TYPE_Y);
        y.setX(Formula.parse("10800"));
        y.setY(Formula.parse("#0"));
        y.setYRange(new EndpointPair(Formula.parse("0"), Formula.parse("bottomRight")));
        arrow.setCoordinateSpace(new BoundsProperties(0, 0, 21600, 10800));
        // With a 21600 by 10800 space on the 2160-high box, y 3240 scales to 3240 × 10800 / 2160 =
        // 16200, past the range end bottomRight, so the value is held at 10800.
        y.adjustFromPoint(arrow, new Point2D.Double(1080, 3240), BOX);
        assertEquals(10800, arrow.getAdjustValue(0));
    }
}
