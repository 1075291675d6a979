package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

/**
 * A 3x3 matrix that maps points projectively: the shadow matrix of a shape (scale, skew, offset and
 * perspective), which an AffineTransform cannot hold. Values are kept row by row.
 */
public class TransformMatrix {
    private double[] m = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };

    public TransformMatrix() {
    }

    /** @param rows the rows of the matrix: { {m00, m01, tx}, {m10, m11, ty}, {p0, p1, 1} } */
    public TransformMatrix(double[][] rows) {
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                m[i * 3 + j] = rows[i][j];
    }

    private static double[] multiply(double[] a, double[] b) {
        double[] r = new double[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                r[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
        return r;
    }

    /** the translation is applied before this matrix */
    public void translate(double dx, double dy) {
        m = multiply(m, new double[] { 1, 0, dx, 0, 1, dy, 0, 0, 1 });
    }

    /** the given matrix is applied after this one */
    public void multiply(TransformMatrix t) {
        m = multiply(t.m, m);
    }

    /** the translation is applied after this matrix */
    public void postTranslate(double dx, double dy) {
        m = multiply(new double[] { 1, 0, dx, 0, 1, dy, 0, 0, 1 }, m);
    }

    /** copies the 9 values, row by row, into values */
    public void getValues(double[] values) {
        System.arraycopy(m, 0, values, 0, 9);
    }

    public Shape transform(Shape s) {
        GeneralPath out = new GeneralPath();
        double[] c = new double[6];
        PathIterator it = s.getPathIterator(null);
        out.setWindingRule(it.getWindingRule());
        for (; !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            int n = type == PathIterator.SEG_CLOSE ? 0 : type == PathIterator.SEG_QUADTO ? 2 : type == PathIterator.SEG_CUBICTO ? 3 : 1;
            for (int i = 0; i < 2 * n; i += 2) {
                double x = c[i], y = c[i + 1];
                double w = m[6] * x + m[7] * y + m[8];
                c[i] = (m[0] * x + m[1] * y + m[2]) / w;
                c[i + 1] = (m[3] * x + m[4] * y + m[5]) / w;
            }
            switch (type) {
                case PathIterator.SEG_MOVETO: out.moveTo((float) c[0], (float) c[1]); break;
                case PathIterator.SEG_LINETO: out.lineTo((float) c[0], (float) c[1]); break;
                case PathIterator.SEG_QUADTO: out.quadTo((float) c[0], (float) c[1], (float) c[2], (float) c[3]); break;
                case PathIterator.SEG_CUBICTO: out.curveTo((float) c[0], (float) c[1], (float) c[2], (float) c[3], (float) c[4], (float) c[5]); break;
                default: out.closePath();
            }
        }
        return out;
    }

    public Shape transformRect(Rectangle r) {
        return transform(r);
    }
}
