/*
 * Builds, hit-tests and paints a ring-shaped frame around a shape's bounds. The frame is computed
 * in updateHandles and cached in a field. Painting chooses a highlighted or normal paint from the
 * view's overlay state. A hit anywhere on the ring reports code 9.
 */
package com.tf.drawing;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;

public class HighlightFrameShape extends HandleShapeBase {

    private Shape frame;
    /**
     * Holds the highlight state found by the latest paint call.
     */
    private boolean highlighted;

    /**
     * @param editor the editor to which these handles belong to
     */
    public HighlightFrameShape(ShapeView editor) {
        super(editor);
    }

    /**
     * The frame is the area between the bounds grown by offset and then expanded by 3, and the
     * same rectangle expanded by -3. With bounds (10, 10, 100, 50) and offset 2, the base
     * rectangle is (8, 8, 104, 54). The ring is then rotated about the centre of the original
     * bounds.
     */
    public static final Shape createFrame(ShapeProperties shape, Rectangle2D bounds,
            float offset) {
        // create a frame using the given bounds and transform
        Rectangle2D outerBounds = new Rectangle2D.Double(bounds.getX() - offset,
                bounds.getY() - offset, bounds.getWidth() + 2 * offset, bounds.getHeight() + 2
                        * offset);

        Rectangle2D innerBounds = new Rectangle2D.Double();
        innerBounds.setFrame(outerBounds);
        ShapeUtil.expand(innerBounds, -3);

        Rectangle2D outerMore = new Rectangle2D.Double();
        outerMore.setFrame(outerBounds);
        ShapeUtil.expand(outerMore, 3);

        Area area = new Area(outerMore);
        area.subtract(new Area(innerBounds));

        AffineTransform shapeTranform = TransformUtil.getCenteredRotation(shape, bounds.getCenterX(),
                bounds.getCenterY());

        // The area is transformed only when the rotation is not the identity.
        if (!shapeTranform.isIdentity()) {
            area.transform(shapeTranform);
        }

        return area;
    }

    protected void updateHandles() {
        // Uses the current bounds and offset, so refresh must run after these change for
        // hit-testing to follow.
        frame = createFrame(getShape(), getBounds(), getOffset());
    }

    /**
     * @see com.tf.drawing.HandleShapeBase#hitTest(double, double)
     */
    public int hitTest(double x, double y) {
        if (frame == null) {
            updateHandles();
        }

        if (frame.contains(x, y)) {
            // Code 9 marks a hit on the frame ring; -1 means no hit.
            return 9;
        } else {
            return -1;
        }
    }

    protected boolean isHighlighted() {
        // With no overlay the frame counts as not highlighted.
        return shapeView.getOverlay() != null
                && shapeView.getOverlay().isHighlighted();
    }

    /**
     * @see com.tf.drawing.HandleShapeBase#paint(java.awt.Graphics2D)
     */
    public void paint(Graphics2D g) {
        highlighted = isHighlighted();
        paintShape(g, highlighted);
    }

    public void paintShape(Graphics2D g, boolean highlight) {
        if (frame == null) {
            updateHandles();
        }

        // The caller's paint is saved here and restored after the fill, so the frame paint does
        // not carry over to later drawing.
        Paint fill = g.getPaint();
        g.getRenderingHints();

        if (highlight) {
            g.setPaint(DrawingConstants.HIGHLIGHTED_FRAME_PAINT);
        } else {
            g.setPaint(DrawingConstants.FRAME_PAINT);
        }

        g.fill(frame);
        g.setPaint(fill);
    }

    /**
     * @see com.tf.drawing.HandleShapeBase#refresh()
     */
    public void refresh() {
        updateHandles();
    }

    /**
     * @see com.tf.drawing.HandleShapeBase#getHandles()
     */
    public Shape[] getHandles() {
        // Unlike hitTest and paint, this does not build the frame first, so it returns whatever
        // updateHandles last produced.
        return new Shape[] {frame};
    }

    private static BufferedImage createDiagonalTexture() {
        // A 4 by 4 ARGB tile; pixels not set stay fully transparent, leaving opaque black only on
        // the anti-diagonal from (0, 3) to (3, 0).
        BufferedImage result = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        int color = 0xff000000;
        result.setRGB(0, 3, color);
        result.setRGB(1, 2, color);
        result.setRGB(2, 1, color);
        result.setRGB(3, 0, color);

        return result;
    }

    private static BufferedImage createDotTexture() {
        // A 4 by 2 ARGB tile with opaque black at (2, 0) and (0, 1), so the dots are staggered
        // between the two rows.
        BufferedImage result = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
        int color = 0xff000000;
        result.setRGB(2, 0, color);
        result.setRGB(0, 1, color);
        return result;
    }
}
