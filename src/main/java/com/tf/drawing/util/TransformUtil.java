package com.tf.drawing.util;

import com.tf.drawing.ChildAnchor;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeView;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeGroupView;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.TransformMatrix;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * The <code>TransformUtil</code> provides shape transformation functions.
 */
public class TransformUtil {

    /** The <code>AffineTransform</code> for identity transform. */    
    public static final AffineTransform IDENTITY   = new AffineTransform();
    
    /** The <code>PropertyKey</code> for temporal bounds of a shape. */ 
    public static final PropertyKey TEMP_BOUNDS_PROPERTY = new PropertyKey("TempProperty", "TEMP_BOUNDS");
    
    /**
     * Returns whether the transform part of the shape exists or not.
     * 
     * @param shape             the shape
     * @return                  {@code true} if transformed,
     *                          {@code false} otherwise
     */
    public static final boolean isTransformed(ShapeProperties shape) {
        
        // Check rotation and flip only. 
        return shape.getRotation() != 0.0
                || shape.isFlipH() || shape.isFlipV();
    }

    /**
     * Returns the transform part of the shape.
     *  
     * @param shape         the shape
     * @param cx            x coordinate for rotating center
     * @param cy            y coordinate for rotating center
     * @return              the transform of the shape
     */
    public static final AffineTransform getTransform(
            ShapeProperties shape, double cx, double cy) {
        return getTransform(shape, new Point2D.Double(cx, cy));
    }

    /**
     * Returns the transform part of the shape.
     *  
     * @param shape         the shape
     * @param center        the rotating center
     * @return              the transform of the shape
     */
    public static final AffineTransform getTransform(
            ShapeProperties shape, Point2D center) {
        // Flip is concatenated before rotation, so a point is rotated first and mirrored second.
        // With exactly one flip set, reversing this order would turn the rotation the other way.
        AffineTransform transform = new AffineTransform();;
        if (shape.isFlipH() || shape.isFlipV()) {
            transform.concatenate(getFlipTransform(shape, center));
        }
        if (shape.getRotation() != 0.0) {
            transform.concatenate(getRotationTransform(shape, center));
        }
        return transform;
    }
    
    /**
     * Returns a composite transformation of flip and particular rotation.
     * 
     * @param flipH             horizontal flip
     * @param flipV             vertical flip
     * @param theta             rotation in radians
     * @param cx                x for rotation center
     * @param cy                y for rotation center
     * @return                  the transform
     */
    public static final AffineTransform getFlipRotateTransform(
            boolean flipH, boolean flipV, double theta, double cx, double cy) {
        // This builds T(c)·S·T(-c)·R, so points are rotated by theta about (cx, cy) and then
        // mirrored about that point. For flipH with theta 0 and cx 10, x 3 maps to 17.
        AffineTransform transform = AffineTransform.getTranslateInstance(cx, cy);
        transform.scale(flipH ? -1.0 : 1.0, flipV ? -1.0 : 1.0);
        transform.translate(-cx, -cy);
        transform.rotate(theta, cx, cy);
        return transform;
    }
    
    /**
     * Returns the flip transform part of the shape without rotation.
     *  
     * @param shape         the shape
     * @param cx            x coordinate for flipping center
     * @param cy            y coordinate for flipping center
     * @return              the flip transform of the shape
     */
    public static final AffineTransform getFlipTransform(
            ShapeProperties shape, double cx, double cy) {
        return getFlipTransform(shape, new Point2D.Double(cx, cy));
    }
    
    /**
     * Returns the flip transform part of the shape without rotation.
     *  
     * @param shape         the shape
     * @param center        the flipping center
     * @return              the flip transform of the shape
     */
    public static final AffineTransform getFlipTransform(
            ShapeProperties shape, Point2D center) {
        if (shape.isFlipV() || shape.isFlipH()) {
            int sx = (shape.isFlipH() ? -1 : 1);
            int sy = (shape.isFlipV() ? -1 : 1);

            // Translating, scaling and translating back mirrors about the center instead of the
            // origin. With center x 50 and flipH, x 20 maps to 80.
            AffineTransform transform = AffineTransform.getTranslateInstance(
                    center.getX(), center.getY());
            
            transform.scale(sx, sy);
            transform.translate(-center.getX(), -center.getY());
            return transform;
        } else {
            return new AffineTransform();
        }
    }

    /**
     * Returns the rotation transform part of the shape without flipping.
     *  
     * @param shape         the shape
     * @param cx            x coordinate for rotating center
     * @param cy            y coordinate for rotating center
     * @return              the rotation transform of the shape
     */
    public static final AffineTransform getRotationTransform(
            ShapeProperties shape, double cx, double cy) {
        return getRotationTransform(shape, new Point2D.Double(cx, cy));
    }

    /**
     * Returns the rotation transform part of the shape without flipping.
     *  
     * @param shape         the shape
     * @param center        the rotation center
     * @return              the rotation transform of the shape
     */
    public static final AffineTransform getRotationTransform(
            ShapeProperties shape, Point2D center) {
        if (shape.getRotation() != 0.0) {
            // Rotation is stored in degrees. A positive angle turns +x toward +y, which is
            // clockwise on a y-down device.
            return AffineTransform.getRotateInstance(
                    Math.toRadians(shape.getRotation()), 
                    center.getX(), center.getY());
        } else {
            return new AffineTransform();
        }
    }
    
    /**
     * Returns the rotation transform of the shape around the given center,
     * with the rotation direction adjusted for flipping.
     * 
     * @param shape         the shape
     * @param cx            x coordinate for rotating center
     * @param cy            y coordinate for rotating center
     * @return              the rotation transform of the shape
     */
    public static final AffineTransform getCenteredRotation(
            ShapeProperties shape, double cx, double cy) {
        // For a single flip, Flip∘Rot(θ) equals Rot(-θ)∘Flip. Negating the angle therefore
        // reproduces getTransform on geometry that has already been mirrored.
        double rotation = getFlipAdjustedRotation(shape);
        
        if (rotation != 0.0) {
            return AffineTransform.getRotateInstance(
                    Math.toRadians(rotation), cx, cy);
        } else {
            return new AffineTransform();
        }
    }
    
    /**
     * Returns the rotation transform of the shape around the given center,
     * with the rotation direction adjusted for flipping.
     *  
     * @param shape         the shape
     * @param center        the rotation center
     * @return              the rotation transform of the shape
     */
    public static final AffineTransform getCenteredRotation(
            ShapeProperties shape, Point2D center) {
        return getCenteredRotation(shape, center.getX(), center.getY());
    }
    
    /**
     * Returns the inverse of the transform of the shape.
     *  
     * @param shape         the shape
     * @param cx            x coordinate for rotating center
     * @param cy            y coordinate for rotating center
     * @return              the inverse transform, or {@code null} if the
     *                      transform is not invertible
     */
    public static final AffineTransform getInverseTransform(
            ShapeProperties shape, double cx, double cy) {
        return getInverseTransform(shape, new Point2D.Double(cx, cy));
    }

    /**
     * Returns the inverse of the transform of the shape.
     *  
     * @param shape         the shape
     * @param center        the rotation center
     * @return              the inverse transform, or {@code null} if the
     *                      transform is not invertible
     */
    public static final AffineTransform getInverseTransform(
            ShapeProperties shape, Point2D center) {
        AffineTransform inverse = null;
        // Flip and rotation alone have determinant +1 or -1, so for finite angles the inverse
        // exists.
        AffineTransform transform = getTransform(shape, center.getX(), center.getY());
        
        try {
            inverse = transform.createInverse();
        } catch (NoninvertibleTransformException ex) {
            ex.printStackTrace();
        }
        
        return inverse;
    }
    
    /**
     * Returns the shadow matrix of the shape.
     * 
     * @param view          the view of the shape
     * @param updateShear   whether the shadow type adjusts the offsets
     * @return              the result shape matrix
     */
    public static final TransformMatrix getShadowMatrix(
            ShapeView view, 
            boolean updateShear) {
        
        ShadowFormat shadow = view.getShape().getShadowFormat();
        
        // Shadow offsets are converted to points before any view scaling.
        double xOffset = UnitUtil.toPoints(shadow.getOffsetX()); 
        double yOffset = UnitUtil.toPoints(shadow.getOffsetY());
        
        if (updateShear) {
            // Only when updateShear is set does type 1 take the second offset pair and type 5
            // negate the offsets. Every other type keeps the primary offsets.
            switch (shadow.getShadowType()) {
            case 1:
                xOffset = UnitUtil.toPoints(shadow.getSecondOffsetX());
                yOffset = UnitUtil.toPoints(shadow.getSecondOffsetY());
                break;
            case 5:
                xOffset *= -1;
                yOffset *= -1;
                break;
            default:
            }
        }
        
        // This is the pixel scale from resolution and zoom percentage. Resolution 150 at zoom 200
        // gives 150 * 4 / 300 * 200 / 100 = 4.0.
        double scale = view.getRenderContext().getResolution() * 4.0F / 300.0F * view.getRenderContext().getZoom() / 100.0F;
        
        xOffset *= scale;
        yOffset *= scale;
        
        Rectangle shapeBounds = view.getBounds();
        // The shadow origin is measured on the axis-aligned box of the rotated shape, not on the
        // unrotated view bounds.
        AffineTransform transform = getCenteredRotation(
                view.getShape(),
                shapeBounds.getCenterX(), shapeBounds.getCenterY());

        Rectangle bounds = transform.createTransformedShape(shapeBounds).getBounds();

        double m00 = shadow.getScaleXToX();
        double m01 = shadow.getScaleYToX();
        double m10 = shadow.getScaleXToY();
        double m11 = shadow.getScaleYToY();
        // The perspective terms multiply pixel coordinates, which grow with scale. Dividing by
        // scale keeps their effect the same at any zoom.
        double m20 = shadow.getPerspectiveX() * (51.0 / scale);
        double m21 = shadow.getPerspectiveY() * (51.0 / scale);

        double ratioX = shadow.getOriginX();
        double ratioY = shadow.getOriginY();
        double cx = bounds.getCenterX();
        double cy = bounds.getCenterY();
        // Origin ratios are fractions of the rotated box, measured from its center. A ratio of
        // -0.5 on a width of 200 gives ox -100, the left edge.
        double ox = ratioX * bounds.getWidth();
        double oy = ratioY * bounds.getHeight();

        Point2D offsetPt = new Point2D.Double(cx + ox, cy + oy);

        TransformMatrix m = new TransformMatrix();
        // The translations around the multiply make offsetPt the pivot of the scale, skew and
        // perspective terms. The offsets sit in the translation column.
        m.translate(-offsetPt.getX(), -offsetPt.getY());
        m.multiply(new TransformMatrix(new double[][] 
                { {m00, m01, xOffset}, 
                {m10, m11, yOffset}, 
                {m20, m21, 1}}));
        m.postTranslate(offsetPt.getX(), offsetPt.getY());
        
        return m;
    }    

    /**
     * Returns the rotation transform of text always makes the text readable. 
     *
     * @param shape     the shape of text
     * @param cx        x coordinate for the rotating center
     * @param cy        y coordinate for the rotating center
     * @return          the text rotation transfrom
     */
    public static final AffineTransform getTextRotation(
            ShapeProperties shape, double cx, double cy) {
        return AffineTransform.getRotateInstance(
                Math.toRadians(getEffectiveRotation(shape)), cx, cy);
    }
    
    /**
     * The text angle is the flip-adjusted rotation plus fontRotation quarter turns, plus 180 when
     * flipped vertically. For example, 30 degrees with flipV only gives -30, fontRotation 1 adds
     * 90, and flipV adds 180, for 240.
     */
    private static final double getEffectiveRotation(ShapeProperties shape) {
        double rotation = getFlipAdjustedRotation(shape);
        rotation += shape.getTextProperties().getFontRotation() * 90;
        if (shape.isFlipV()) {
            rotation += 180;
        }
        
        return rotation;
    }
 
    /**
     * Exactly one flip reverses the turn direction, while two flips equal a half turn and keep it.
     * So 30 with flipH gives -30, and 30 with both flips stays 30.
     */
    private static final double getFlipAdjustedRotation(ShapeProperties shape) {
        double rotation = shape.getRotation();
        if (rotation != 0.0) {
            if (shape.isFlipH() ^ shape.isFlipV()) {
                rotation = -rotation;
            }
        }
        return rotation;
    }

    /**
     * Returns whether the angle is vertical or not.
     * 
     * @param deg               the angle
     * @return                  {@code true} if the angle is vertical,
     *                          {@code false} otherwise
     */
    public static final boolean isVerticalAngle(double deg) {
        // The angle is reduced to [0, 360]. 360 itself is kept and counts as not vertical, like 0.
        // NaN skips both loops and returns false.
        while (deg < 0) {
            deg += 360;
        }

        while (deg > 360) {
            deg -= 360;
        }

        // Vertical means the bands [45, 135) and [225, 315). For example, -90 normalizes to 270
        // and is vertical.
        return deg >= 45 && deg < 135 || deg >= 225 && deg < 315;
    }

    /**
     * Rotates the bounds 90 degree.
     * 
     * @param bounds            the rectangle represents input bounds
     */
    public static final void rotateBounds90(Rectangle bounds) {
        // A quarter turn about its own center swaps width and height and keeps the center, so
        // 100x40 at (0,0) becomes 40x100 at (30,-30). getBounds rounds outward, so an odd
        // width-height difference adds one: 101x40 yields width 41.
        AffineTransform at = AffineTransform.getRotateInstance(
                Math.PI / 2.0, bounds.getCenterX(), bounds.getCenterY());
        GeneralPath gp = new GeneralPath(bounds);
        gp.transform(at);
        bounds.setBounds(gp.getBounds());
    }

    /**
     * Rotates the bounds particular degree.
     * 
     * @param bounds            the rectangle represents input bounds 
     * @param rcx               x of rotating center
     * @param rcy               y of rotating center
     * @param deg               the angle in degree
     */
    public static final void rotateBounds(
            Rectangle bounds, double rcx, double rcy, double deg) {
        // The result is the enclosing box of the rotated corners, rounded outward to whole pixels.
        // Any angle that is not a multiple of 90 enlarges the rectangle, and repeated calls
        // accumulate the growth.
        AffineTransform at = AffineTransform.getRotateInstance(
                Math.toRadians(deg), rcx, rcy);
        GeneralPath gp = new GeneralPath(bounds);
        gp.transform(at);
        bounds.setFrame(gp.getBounds2D());
    }

    /**
     * Transforms children's bounds according to new group bounds.
     * 
     * @param gs                GroupShape to transform children's bounds
     * @param bounds            the new bounds of the group shape
     * @param view              the drawing interface for the group
     */
    public static final void transformChildren(GroupShape gs, Rectangle bounds, CanvasView view) {

        // The view object of gs must be a ShapeGroupView and every child anchor must be a
        // ChildAnchor, or the casts throw.
        ShapeGroupView gview = (ShapeGroupView) view.findShapeObject(gs);
        Rectangle groupBounds = view.getShapeBounds(gs);
        BoundsProperties outerProp = new BoundsProperties(groupBounds);
        
        for (int i = 0; i < gs.getChildCount(); i++) {
            ShapeProperties shape = gs.getChild(i);

            // Child anchors are relative to the old group bounds.
            Rectangle childBounds = ((ChildAnchor) shape.getAnchor()).toRectangle(groupBounds);
            // A child at a vertical angle is swapped to its on-screen footprint before scaling and
            // swapped back afterwards. This makes horizontal group scaling land on the child's
            // visible width.
            if (TransformUtil.isVerticalAngle(shape.getRotation())) {
                TransformUtil.rotateBounds90(childBounds);
            }
            Rectangle newChildBounds = outerProp.transformBounds(childBounds, bounds);
            if (TransformUtil.isVerticalAngle(shape.getRotation())) {
                TransformUtil.rotateBounds90(newChildBounds);
            }
            
            // Nested groups are rescaled through their own view before their anchor is rewritten.
            // The single-bounds overload reads the nested group's old bounds from that view.
            if (shape instanceof GroupShape) {
                TransformUtil.transformChildren((GroupShape) shape, newChildBounds,
                        (CanvasView) gview.findShapeObject(shape));
            }
            // The new child anchor is relative to the new group bounds, matching the group anchor
            // set below.
            shape.setAnchor(new ChildAnchor(
                    ShapeUtil.toRelativeRect(bounds, newChildBounds)));
        }

        // The group anchor changes only after all children have been converted against the old
        // bounds.
        gs.setAnchor(view.locate(gs, bounds));
    }

    /**
     * Transforms children's bounds according to new group bounds.
     * 
     * @param gs                GroupShape to transform children's bounds
     * @param groupBounds       the bounds of the group shape before transform
     * @param bounds            the new bounds of the group shape
     * @param view              the drawing interface for the group
     */
    public static final void transformChildren(GroupShape gs,
            Rectangle groupBounds, Rectangle bounds, 
            CanvasView view) {
        
        ShapeGroupView gview = (ShapeGroupView) view.findShapeObject(gs);
        // This works like the overload above, except the old bounds come from the caller instead
        // of the view.
        BoundsProperties outerProp = new BoundsProperties(groupBounds);
        
        for (int i = 0; i < gs.getChildCount(); i++) {
            ShapeProperties shape = gs.getChild(i);

            Rectangle childBounds = ((ChildAnchor) shape.getAnchor()).toRectangle(groupBounds);
            if (TransformUtil.isVerticalAngle(shape.getRotation())) {
                TransformUtil.rotateBounds90(childBounds);
            }
            Rectangle newChildBounds = outerProp.transformBounds(childBounds, bounds);
            if (TransformUtil.isVerticalAngle(shape.getRotation())) {
                TransformUtil.rotateBounds90(newChildBounds);
            }
            
            if (shape instanceof GroupShape) {
                TransformUtil.transformChildren((GroupShape) shape, newChildBounds,
                        (CanvasView) gview.findShapeObject(shape));
            }
            shape.setAnchor(new ChildAnchor(
                    ShapeUtil.toRelativeRect(bounds, newChildBounds)));
        }

        gs.setAnchor(view.locate(gs, bounds));
    }
    
    /**
     * Applies all pending transforms to the shape collection.
     *
     * @param sc            the collection to apply transforms
     * @param view          the drawing interface for the shape collection
     */
    public static final void applyPendingTransforms(ShapeCollection sc, 
            CanvasView view) {
        // The walk is depth first, so a group's children are located through the group's own view
        // before the group's anchor moves.
        for (int i = 0; i < sc.size(); i++) {
            ShapeProperties shape  = sc.get(i);
            
            if (shape instanceof GroupShape) {
                GroupShape gs = (GroupShape) shape;
                TransformUtil.applyPendingTransforms(gs.getChildren(), 
                        (CanvasView) view.findShapeObject(gs));
            }
            
            Rectangle newBounds = (Rectangle) shape.getProperty(
                    TransformUtil.TEMP_BOUNDS_PROPERTY);
            
            // Shapes without pending bounds are left alone. The property is cleared so a second
            // call applies nothing.
            if (newBounds != null) {
                shape.setAnchor(view.locate(shape, newBounds));
                shape.clearProperty(TEMP_BOUNDS_PROPERTY);
            }
        }
    }
}
