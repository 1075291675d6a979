package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import com.tf.drawing.util.UnitUtil;
import com.tf.drawing.util.TransformUtil;

/**
 * Paints the offset shadow of a shape.
 */
public class ShadowPainter {

    /**
     * Paints the shadow of the shape when its shadow format is enabled: the shape's fill path in rect, flipped and
     * rotated about cx, cy like the shape, moved by the shadow offset and filled with the shadow colour.
     *
     * @param ctx the view that gives the resolution and the zoom
     * @param opaque true if the shape is painted already: the part of the shadow under it is left out
     */
    public static void paint(Graphics2D g, CanvasView ctx, AutoShape shape, Rectangle rect, double cx, double cy,
            boolean opaque) {
        ShadowFormat shadow = shape.getShadowFormat();
        GeneralPath path = shape.getPathBuilder().getFillPath(shape, rect);
        // Nothing is painted when the shadow is off or the shape has no fill path.
        if (!shadow.isEnabled() || path == null) {
            return;
        }
        // The flips and rotation go onto the path first, so the shadow takes the shape's
        // orientation but its offset is not rotated.
        path.transform(TransformUtil.getTransform(shape, cx, cy));
        // At resolution 75 and zoom 100 the scale is 1.0, so a 25400 EMU (2 point) offset moves
        // the shadow 2 units.
        double scale = ctx.getResolution() * 4.0 / 300.0 * ctx.getZoom() / 100.0;
        Area area = new Area(path);
        Area shade = area.createTransformedArea(AffineTransform.getTranslateInstance(
                UnitUtil.toPoints(shadow.getOffsetX()) * scale, UnitUtil.toPoints(shadow.getOffsetY()) * scale));
        if (opaque) {
            // The shape's own area is cut out so a translucent shadow does not tint the shape
            // painted over it.
            shade.subtract(area);
        }
        // setColor replaces the paint, so the caller's paint is saved here and put back after the
        // fill.
        Paint paint = g.getPaint();
        g.setColor(shadow.getColor().toColor(shape, (int) Math.round(shadow.getOpacity() * 255)));
        g.fill(shade);
        g.setPaint(paint);
    }
}
