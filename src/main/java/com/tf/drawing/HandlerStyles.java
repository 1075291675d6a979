package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * Strokes of the handlers' rubber bands, and the stroke of a shape's outline with its compound line style
 * and arrowheads.
 */
public class HandlerStyles {
    /** stroke of the shapes drawn while they are created, moved or resized */
    public static final Stroke PREVIEW_STROKE = new BasicStroke(1F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10F,
            new float[] { 3F, 3F }, 0F);

    /** stroke of the rectangle drawn to select shapes */
    public static final Stroke MARQUEE_STROKE = new BasicStroke(1F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10F,
            new float[] { 1F, 2F }, 0F);

    /** stroke of the outline of a shape being dragged */
    public static final Stroke OUTLINE_STROKE = new BasicStroke(1F);

    /** dash patterns of the line dash styles 1..10, in line widths */
    private static final float[][] DASHES = { { 3, 1 }, { 1, 1 }, { 3, 1, 1, 1 }, { 3, 1, 1, 1, 1, 1 }, { 1, 3 },
            { 4, 3 }, { 8, 3 }, { 4, 3, 1, 3 }, { 8, 3, 1, 3 }, { 8, 3, 1, 3, 1, 3 } };

    /** line cap styles 0 round, 1 square, 2 flat */
    private static final int[] CAPS = { BasicStroke.CAP_ROUND, BasicStroke.CAP_SQUARE, BasicStroke.CAP_BUTT };

    /** line join styles 0 bevel, 1 miter, 2 round */
    private static final int[] JOINS = { BasicStroke.JOIN_BEVEL, BasicStroke.JOIN_MITER, BasicStroke.JOIN_ROUND };

    /** lines of the compound line styles 1 double, 2 thick-thin, 3 thin-thick, 4 triple: offset, width, in line widths */
    private static final float[][][] BANDS = { { { -1F / 3, 1F / 3 }, { 1F / 3, 1F / 3 } },
            { { -1F / 4, 1F / 2 }, { 5F / 12, 1F / 6 } }, { { -5F / 12, 1F / 6 }, { 1F / 4, 1F / 2 } },
            { { -5F / 12, 1F / 6 }, { 0F, 1F / 3 }, { 5F / 12, 1F / 6 } } };

    /** arrowhead widths (narrow, medium, wide) and lengths (short, medium, long), in line widths */
    private static final float[] HEAD_SIZES = { 2F, 3F, 5F };

    /** arrowheads are sized as for a line of at least this weight, in points */
    private static final double MIN_HEAD_LINE_WEIGHT = 2.0;

    private static float toPixels(double points, int resolution, int zoom) {
        return (float) (points * resolution * 4.0 / 300.0 * zoom / 100.0);
    }

    /**
     * @param resolution dots per inch of the view
     * @param zoom the zoom of the view in percent
     * @return the stroke of the shape's line format, its weight in points turned into pixels
     */
    public static BasicStroke createStroke(ShapeProperties shape, int resolution, int zoom) {
        LineFormat line = shape.getLineFormat();
        float width = toPixels(line.getLineWeight(), resolution, zoom);
        int dashStyle = line.getDashStyle();
        float[] dash = null;
        if (dashStyle > 0 && dashStyle <= DASHES.length) {
            dash = new float[DASHES[dashStyle - 1].length];
            for (int i = 0; i < dash.length; i++) {
                dash[i] = DASHES[dashStyle - 1][i] * Math.max(width, 1F);
            }
        }
        return new BasicStroke(width, CAPS[line.getCapStyle() % 3], JOINS[line.getIntProperty(LineFormat.JOIN_STYLE) % 3],
                (float) Math.max(1.0, line.getDoubleProperty(LineFormat.MITER_LIMIT)), dash, 0F);
    }

    /** draws the path with the stroke, as the parallel lines of the compound line style (0 a single line) */
    public static void drawLine(Graphics2D g, Shape path, BasicStroke stroke, int lineStyle) {
        if (lineStyle < 1 || lineStyle > BANDS.length) {
            g.draw(path);
            return;
        }
        float width = stroke.getLineWidth();
        for (int i = 0; i < BANDS[lineStyle - 1].length; i++) {
            float[] band = BANDS[lineStyle - 1][i];
            g.setStroke(new BasicStroke(band[1] * width, stroke.getEndCap(), stroke.getLineJoin(),
                    stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase()));
            g.draw(offsetPath(path, band[0] * width));
        }
        g.setStroke(stroke);
    }

    /** @return the path moved sideways by the distance, its corners mitred */
    private static GeneralPath offsetPath(Shape path, float distance) {
        GeneralPath result = new GeneralPath();
        ArrayList points = new ArrayList();
        float[] c = new float[6];
        for (PathIterator it = path.getPathIterator(null, 0.25); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_CLOSE) {
                appendOffset(result, points, type == PathIterator.SEG_CLOSE, distance);
                points.clear();
            }
            Point2D p = new Point2D.Float(c[0], c[1]);
            if (type != PathIterator.SEG_CLOSE && (points.isEmpty() || !p.equals(points.get(points.size() - 1))))
                points.add(p);
        }
        appendOffset(result, points, false, distance);
        return result;
    }

    private static void appendOffset(GeneralPath result, ArrayList points, boolean closed, float distance) {
        if (closed && points.size() > 1 && points.get(0).equals(points.get(points.size() - 1)))
            points.remove(points.size() - 1);
        int n = points.size();
        for (int i = 0; i < n; i++) {
            Point2D p = (Point2D) points.get(i);
            double[] n1 = normal(i > 0 || closed ? (Point2D) points.get((i + n - 1) % n) : null, p);
            double[] n2 = normal(p, i < n - 1 || closed ? (Point2D) points.get((i + 1) % n) : null);
            if (n1 == null)
                n1 = n2 != null ? n2 : new double[2];
            if (n2 == null)
                n2 = n1;
            // the corner point lies on the bisector, as far out as keeps both sides at the distance
            double k = distance / Math.max(1 + n1[0] * n2[0] + n1[1] * n2[1], 0.25);
            float x = (float) (p.getX() + (n1[0] + n2[0]) * k), y = (float) (p.getY() + (n1[1] + n2[1]) * k);
            if (i == 0)
                result.moveTo(x, y);
            else
                result.lineTo(x, y);
        }
        if (closed && n > 0)
            result.closePath();
    }

    /** @return the unit normal of the segment from a to b, or null if there is no segment */
    private static double[] normal(Point2D a, Point2D b) {
        if (a == null || b == null)
            return null;
        double d = a.distance(b);
        return new double[] { (b.getY() - a.getY()) / d, (a.getX() - b.getX()) / d };
    }

    /**
     * Paints the begin arrowhead of the shape's line format at the start of the outline and the end arrowhead at
     * its end, pointing along the outline there: 1 triangle, 2 stealth, 3 diamond, 4 oval, 5 open.
     */
    public static void paintArrows(Graphics2D g, ShapeProperties shape, Shape outline, int resolution, int zoom) {
        LineFormat line = shape.getLineFormat();
        if (!shape.isArrowOK() || !line.usesHitShape())
            return;
        ArrayList points = new ArrayList();
        float[] c = new float[6];
        for (PathIterator it = outline.getPathIterator(null, 0.25); !it.isDone(); it.next()) {
            if (it.currentSegment(c) != PathIterator.SEG_CLOSE
                    && (points.isEmpty() || !new Point2D.Float(c[0], c[1]).equals(points.get(points.size() - 1))))
                points.add(new Point2D.Float(c[0], c[1]));
        }
        if (points.size() < 2)
            return;
        BasicStroke stroke = createStroke(shape, resolution, zoom);
        float base = Math.max(stroke.getLineWidth(), toPixels(MIN_HEAD_LINE_WEIGHT, resolution, zoom));
        paintArrow(g, line.getBeginArrowStyle(), (Point2D) points.get(1), (Point2D) points.get(0),
                base * HEAD_SIZES[line.getBeginArrowWidth() % 3], base * HEAD_SIZES[line.getBeginArrowLength() % 3],
                stroke);
        paintArrow(g, line.getEndArrowStyle(), (Point2D) points.get(points.size() - 2),
                (Point2D) points.get(points.size() - 1), base * HEAD_SIZES[line.getEndArrowWidth() % 3],
                base * HEAD_SIZES[line.getEndArrowLength() % 3], stroke);
    }

    /** paints an arrowhead whose tip is at the end of the segment from - tip */
    private static void paintArrow(Graphics2D g, int style, Point2D from, Point2D tip, float width, float length,
            BasicStroke stroke) {
        if (style < 1 || style > 5)
            return;
        AffineTransform at = new AffineTransform();
        at.translate(tip.getX(), tip.getY());
        at.rotate(tip.getX() - from.getX(), tip.getY() - from.getY());
        GeneralPath head = new GeneralPath();
        if (style == 3) {
            head.moveTo(length / 2, 0);
            head.lineTo(0, width / 2);
            head.lineTo(-length / 2, 0);
            head.lineTo(0, -width / 2);
            head.closePath();
        } else if (style != 4) {
            head.moveTo(-length, width / 2);
            head.lineTo(0, 0);
            head.lineTo(-length, -width / 2);
            if (style == 2)
                head.lineTo(-length / 2, 0);
            if (style != 5)
                head.closePath();
        }
        Shape shape = at.createTransformedShape(style == 4 ? new Ellipse2D.Float(-length / 2, -width / 2, length, width)
                : (Shape) head);
        if (style == 5) {
            g.setStroke(new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), BasicStroke.JOIN_MITER));
            g.draw(shape);
            g.setStroke(stroke);
        } else {
            g.fill(shape);
        }
    }

    /** strokes the outline of the view's shape with its line format */
    public static void paintLine(Graphics2D g, PathContext pc) {
        Stroke stroke = g.getStroke();
        Paint paint = g.getPaint();
        pc.stroke(g);
        g.setStroke(stroke);
        g.setPaint(paint);
    }
}
