package com.tf.drawing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import com.tf.drawing.util.TransformUtil;
import com.tf.drawing.vml.VmlPathBuilder;

/**
 * Paints the shaded parts of a shape (the fold of a folded corner, the sides of a cube,
 * the turns of a ribbon or a curved arrow...) over its fill: each path in its own colour,
 * derived from the fill colour.
 */
public abstract class ShapeStyleBase {

    /** @return the painter of the shaded parts for the shape type, or null when the type has none */
    public static ShapeStyleBase forShapeType(int shapeType) {
        // Only these types have shaded parts. A null result means the shape is painted without
        // them.
        switch (shapeType) {
            case 16: return new TwoPathShapeGeometry();      // cube
            case 53: return new QuadCurveShape();            // ribbon
            case 54: return new UpRibbonShape();             // ribbon 2
            case 65: return new CubicCurveShape();           // folded corner
            case 96: return new SmileyFaceShape();           // smiley face
            case 97: return new VerticalScrollShape();       // vertical scroll
            case 98: return new HorizontalScrollShape();     // horizontal scroll
            default: return null;
        }
    }

    /** @return the colour of each path of outlinePaths */
    protected abstract Color[] fillColors(AutoShape shape);

    /** @return the shaded parts, in the bounds of the view */
    protected abstract GeneralPath[] outlinePaths(PathContext context);

    /** fills the shaded parts, flipped and rotated like the shape */
    public void paint(Graphics2D g, PathContext context) {
        AutoShape shape = (AutoShape) context.getShape();
        Rectangle r = context.getBounds();
        GeneralPath[] paths = outlinePaths(context);
        // The colours pair with the paths by index, so the colour array needs at least as many
        // entries as the path array.
        Color[] colors = fillColors(shape);
        // The transform is saved and restored so that painting after this call is not flipped or
        // rotated.
        AffineTransform old = g.getTransform();
        // The flip and rotation turn about the centre of the view's bounds, the same centre the
        // shape uses.
        g.transform(TransformUtil.getTransform(shape, r.getCenterX(), r.getCenterY()));
        for (int i = 0; i < paths.length; i++) {
            g.setColor(colors[i]);
            g.fill(paths[i]);
        }
        g.setTransform(old);
    }

    /** @return the fill colour darkened to the given factor (0.8 = 80% brightness) */
    protected Color deriveColor(AutoShape shape, float factor) {
        Color c = shape.getFillFormat().getForeColor().toColor(shape);
        // With factor 0.8, (200,100,50) becomes (160,80,40). A factor above 1 can push a channel
        // past 255, and Color rejects that.
        return new Color(Math.round(c.getRed() * factor), Math.round(c.getGreen() * factor),
                Math.round(c.getBlue() * factor));
    }

    /** @return the fill colour lightened towards white by the given factor */
    protected Color deriveAlternateColor(AutoShape shape, float factor) {
        Color c = shape.getFillFormat().getForeColor().toColor(shape);
        // Each channel moves the factor's share of its distance to 255: red 100 with 0.5 gives 100
        // + round(77.5) = 178. Factors in 0..1 keep channels in range.
        return new Color(c.getRed() + Math.round((255 - c.getRed()) * factor),
                c.getGreen() + Math.round((255 - c.getGreen()) * factor),
                c.getBlue() + Math.round((255 - c.getBlue()) * factor));
    }

    /** @return the VML path for the shape of the view, in the view's bounds */
    protected GeneralPath buildPath(VmlPathBuilder builder, PathContext context) {
        // The path is built in untransformed view bounds; paint applies the flip and rotation
        // afterwards.
        return builder.getPath(context.getShape(), context.getBounds());
    }
}
