package com.tf.drawing.vml.util;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.EndpointPair;
import com.tf.drawing.Formula;
import com.tf.drawing.FormulaByIndex;
import com.tf.drawing.FormulaHolder;
import com.tf.drawing.FormulaNode;
import com.tf.drawing.AdjustValueFormula;
import com.tf.drawing.filter.ChunkArray;
import com.tf.drawing.filter.PointArray;
import com.tf.drawing.filter.RecordHolder;
import com.tf.drawing.filter.ValueArray;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Writes VML geometry as drawing record properties: a path as vertices and
 * segment info (see {@link PathFormatter}), adjust handles (36 bytes each) and
 * guide formulas (8 bytes each). Coordinates are the values of the formulas:
 * constants; a reference to an adjust value or a guide is written as its number.
 */
public class VmlUtil {

    /**
     * @return the vertices (property 325) and the segment info (326) of the path
     */
    public static RecordHolder[] toPathRecords(com.tf.drawing.vml.PathSegment[] segments) {
        ArrayList points = new ArrayList();
        ArrayList info = new ArrayList();
        // The current point carries across segments, because later relative segments build on it.
        int x = 0, y = 0; // the current point, for the relative commands
        for (int i = 0; i < segments.length; i++) {
            Formula[] f = segments[i].getPoints();
            int n = f == null ? 0 : f.length / 2;
            int type = segments[i].getType();
            int value;
            switch (type) {
            case 0: case 1: case 5: case 6:
                if (type == 0 || type == 5) {
                    // Types 0 and 5 keep at most one point. Their info value 0x4000 holds no
                    // count.
                    n = Math.min(n, 1);
                }
                value = type == 0 || type == 5 ? 0x4000 : n;
                for (int j = 0; j < n; j++) {
                    // Types 5 and 6 are relative: each point adds to the previous one. The
                    // absolute types replace the current point.
                    x = (type >= 5 ? x : 0) + f[2 * j].getValue();
                    y = (type >= 5 ? y : 0) + f[2 * j + 1].getValue();
                    points.add(new Point(x, y));
                }
                break;
            case 2: case 7:
                // Counts triples, so six points give 0x2002. Points beyond a whole triple are
                // still written.
                value = 0x2000 | n / 3;
                int x0 = x, y0 = y;
                for (int j = 0; j < n; j++) {
                    // For type 7, each triple is relative to the end of the previous triple, not
                    // to the previous control point.
                    if (type == 7 && j % 3 == 0) {
                        x0 = x;
                        y0 = y;
                    }
                    Point p = new Point((type == 7 ? x0 : 0) + f[2 * j].getValue(),
                            (type == 7 ? y0 : 0) + f[2 * j + 1].getValue());
                    points.add(p);
                    // Only the last point of a triple becomes the current point.
                    if (j % 3 == 2) {
                        x = p.x;
                        y = p.y;
                    }
                }
                break;
            case 3:
                value = 0x6001;
                break;
            case 4:
                value = 0x8000;
                break;
            default:
                int code = 0;
                // The type must appear in ESCAPE_COMMANDS. Otherwise the search runs past the
                // array's end and throws.
                while (PathFormatter.ESCAPE_COMMANDS[code] != type) {
                    code++;
                }
                // The escape index goes in bits 8 and up, the point count below. These points are
                // absolute and leave the current point unchanged.
                value = 0xA000 | code << 8 | n;
                for (int j = 0; j < n; j++) {
                    points.add(new Point(f[2 * j].getValue(), f[2 * j + 1].getValue()));
                }
            }
            info.add(new Integer(value));
        }
        return new RecordHolder[] {
            new PointArray(325, (Point[]) points.toArray(new Point[points.size()])),
            new ValueArray(326, (Integer[]) info.toArray(new Integer[info.size()]))};
    }

    /**
     * @return the adjust handles (property 341): flags (4 switch, 8 polar, 0x40/0x80
     * x range, 0x100/0x200 y range), position x and y, polar center x and y, x range, y range
     */
    public static RecordHolder toHandleRecord(AdjustHandle[] handles) {
        int[][] data = new int[handles.length][];
        for (int i = 0; i < handles.length; i++) {
            AdjustHandle h = handles[i];
            int flags = (h.getType() == AdjustHandle.TYPE_ANGLE ? 0x8 : 0) | (h.isSwapAxes() ? 0x4 : 0);
            // v[0] is written last, once the range flags are known.
            int[] v = {0, param(h.getX(), 0x100), param(h.getY(), 0x100), param(h.getCenterX(), 0x100),
                    param(h.getCenterY(), 0x100), 0, 0, 0, 0};
            if (h.getXRange() != null) {
                // Sets both x range bits, 0x40 and 0x80, together.
                flags |= 0xC0;
                v[5] = param(h.getXRange().getStart(), 0x100);
                v[6] = param(h.getXRange().getEnd(), 0x100);
            }
            if (h.getYRange() != null) {
                flags |= 0x300;
                v[7] = param(h.getYRange().getStart(), 0x100);
                v[8] = param(h.getYRange().getEnd(), 0x100);
            }
            v[0] = flags;
            // Nine values of 4 bytes each give the 36 bytes of a handle.
            data[i] = toBytes(v, 4);
        }
        return new ChunkArray(341, data);
    }

    /**
     * @return the guides (property 342): the operation with a flag for each
     * operand that is a reference (0x2000, 0x4000, 0x8000), then the three operands
     */
    public static RecordHolder toFormulaRecord(FormulaHolder[] formulas) {
        int[][] data = new int[formulas.length][];
        for (int i = 0; i < formulas.length; i++) {
            int[] v = new int[4];
            FormulaNode node = formulas[i].getFormula();
            // A handle without a formula is written as a sum with no operands.
            StringTokenizer st = new StringTokenizer(node == null ? "sum" : node.toString(), " ");
            String op = st.nextToken();
            // Only the first 17 operations are searched. An unknown operation leaves 0.
            for (int j = 0; j < 17; j++) {
                if (FormulaNode.OPERATIONS[j].equals(op)) {
                    v[0] = j;
                }
            }
            for (int j = 1; j < 4 && st.hasMoreTokens(); j++) {
                String operand = st.nextToken();
                if (operand.startsWith("#") || operand.startsWith("@") || operand.equals("width")
                        || operand.equals("height")) {
                    // Operand 1 sets 0x2000, operand 2 sets 0x4000 and operand 3 sets 0x8000.
                    v[0] |= 0x1000 << j;
                }
                v[j] = param(Formula.parse(operand), 0x147);
                if (operand.equals("width") || operand.equals("height")) {
                    // width and height are overwritten with fixed codes after the parse.
                    v[j] = operand.equals("width") ? 0x142 : 0x143;
                }
            }
            // Four values of 2 bytes make 8. Bits above 0xFFFF are dropped.
            data[i] = toBytes(v, 2);
        }
        return new ChunkArray(342, data);
    }

    /* a constant, adjust value n (adjustBase + n) or guide n (0x400 + n) */
    private static int param(Formula f, int adjustBase) {
        // Adjust value n is written as base + n: 0x100 + n for handles, 0x147 + n for guides.
        if (f instanceof AdjustValueFormula) {
            return adjustBase + f.getValue();
        }
        if (f instanceof FormulaByIndex) {
            return 0x400 + f.getValue();
        }
        return f == null ? 0 : f.getValue();
    }

    private static int[] toBytes(int[] values, int size) {
        int[] bytes = new int[values.length * size];
        for (int i = 0; i < bytes.length; i++) {
            // Writes the low byte first: 0x1234 with size 2 gives 0x34, 0x12.
            bytes[i] = (values[i / size] >> (8 * (i % size))) & 0xFF;
        }
        return bytes;
    }
}
