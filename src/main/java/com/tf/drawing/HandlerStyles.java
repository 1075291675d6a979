package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * Strokes of the handlers' rubber bands, and the stroke of a shape's outline.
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

    /**
     * @param resolution dots per inch of the view
     * @param zoom the zoom of the view in percent
     * @return the stroke of the shape's line format, its weight in points turned into pixels
     */
    public static BasicStroke createStroke(ShapeProperties shape, int resolution, int zoom) {
        LineFormat line = shape.getLineFormat();
        float width = (float) (line.getLineWeight() * resolution * 4.0 / 300.0 * zoom / 100.0);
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

    /** strokes the outline of the view's shape with its line format */
    public static void paintLine(Graphics2D g, PathContext pc) {
        Stroke stroke = g.getStroke();
        Paint paint = g.getPaint();
        pc.stroke(g);
        g.setStroke(stroke);
        g.setPaint(paint);
    }
}
