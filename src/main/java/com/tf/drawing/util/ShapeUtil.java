package com.tf.drawing.util;

import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeView;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.OverlayElement;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Helpers on shapes, shape lists and their geometry.
 */
public final class ShapeUtil {
    private ShapeUtil() {
    }

    /**
     * @param flatten true to put the children of groups in place of the groups
     * @return the shapes of the list
     */
    public static ShapeCollection collectShapes(IShapeList list, boolean flatten) {
        ShapeCollection result = new ShapeCollection();
        for (int i = 0; i < list.size(); i++) {
            ShapeProperties shape = list.get(i);
            // Groups at every depth are replaced by their leaf shapes. The groups themselves are
            // never added.
            if (flatten && shape instanceof GroupShape)
                for (int j = 0; j < ((GroupShape) shape).getChildCount(); j++)
                    addFlat(result, ((GroupShape) shape).getChild(j));
            else
                result.add(shape);
        }
        return result;
    }

    private static void addFlat(ShapeCollection result, ShapeProperties shape) {
        if (shape instanceof GroupShape)
            for (int j = 0; j < ((GroupShape) shape).getChildCount(); j++)
                addFlat(result, ((GroupShape) shape).getChild(j));
        else
            result.add(shape);
    }

    /** @return the outermost group that holds the shape, or the shape itself */
    public static ShapeProperties getTopGroup(ShapeProperties shape) {
        // A child's formatting is its group. The loop stops at the first holder that is not a
        // group, which callers treat as the drawing.
        while (shape.getFormatting() instanceof GroupShape)
            shape = (GroupShape) shape.getFormatting();
        return shape;
    }

    /** @return how many groups hold the shape: 0 for a shape of the drawing itself */
    public static int getContainerLevel(ShapeProperties shape) {
        int level = 0;
        // A null shape gives 0.
        for (; shape != null && shape.getFormatting() instanceof GroupShape; level++)
            shape = (GroupShape) shape.getFormatting();
        return level;
    }

    /** @return the inner rectangle relative to the outer one (0..1 along each side) */
    public static RelativeRectangle toRelativeRect(Rectangle2D outer, Rectangle2D inner) {
        // A zero side divides by 1 instead, to avoid infinity or NaN. The result is then the
        // absolute offset.
        double w = outer.getWidth() == 0 ? 1 : outer.getWidth();
        double h = outer.getHeight() == 0 ? 1 : outer.getHeight();
        // The arguments are left, top, right and bottom, not a size. Outer (0,0,200,100) with
        // inner (50,25,100,50) gives 0.25, 0.25, 0.75, 0.75.
        return new RelativeRectangle((inner.getX() - outer.getX()) / w, (inner.getY() - outer.getY()) / h,
                (inner.getMaxX() - outer.getX()) / w, (inner.getMaxY() - outer.getY()) / h);
    }

    /** @return the angle in the 1/65536 degree units of the shape properties */
    public static int toAngleUnits(double degrees) {
        // 90 degrees gives 5898240. The int overflows above about 32767 degrees.
        return (int) Math.round(degrees * 65536);
    }

    /** @return the value as a 16.16 fixed point number */
    public static int toFixedPoint(double value) {
        return (int) Math.round(value * 65536);
    }

    /** @return the angle of the point on the ellipse of the box, in degrees counter-clockwise as Arc2D counts */
    public static double getAngle(Point2D p, Rectangle2D box) {
        // Each offset is scaled by the box side, so the angle is measured on the ellipse rather
        // than the circle.
        double dx = (p.getX() - box.getCenterX()) / (box.getWidth() == 0 ? 1 : box.getWidth());
        double dy = (p.getY() - box.getCenterY()) / (box.getHeight() == 0 ? 1 : box.getHeight());
        // dy is negated because screen y grows downward. On a box of (0,0,200,100), the point
        // (200,0) gives 45.
        return Math.toDegrees(Math.atan2(-dy, dx));
    }

    public static Area union(Shape[] shapes) {
        Area area = new Area();
        for (int i = 0; i < shapes.length; i++)
            if (shapes[i] != null)
                area.add(new Area(shapes[i]));
        return area;
    }

    /**
     * gives a side of the rectangle that is thinner than the width the margin on each side, so that a line
     * (zero height or width) has a box to resize; other rectangles stay as they are
     */
    public static void expand(Rectangle r, int margin, int width) {
        // The width is compared as an absolute value, so a negative width counts as thin too.
        if (Math.abs(r.width) < width) {
            r.x -= margin;
            r.width += 2 * margin;
        }
        if (Math.abs(r.height) < width) {
            r.y -= margin;
            r.height += 2 * margin;
        }
    }

    /** grows the rectangle on each side by the amount (shrinks it if negative) */
    public static void expand(Rectangle2D r, int amount) {
        r.setFrame(r.getX() - amount, r.getY() - amount, r.getWidth() + 2 * amount, r.getHeight() + 2 * amount);
    }

    /** ends the text editing of every shape of the view: their overlays are no longer highlighted */
    public static void stopEditing(CanvasView view) {
        IShapeList shapes = view.getContext().getShapeList();
        for (int i = 0; i < shapes.size(); i++) {
            ShapeView shapeView = view.findShapeObject(shapes.get(i));
            OverlayElement overlay = shapeView != null ? shapeView.getOverlay() : null;
            if (overlay != null)
                overlay.setHighlighted(false);
        }
    }

    /** @return the first selected shape of the view's drawing, or null */
    public static ShapeProperties getSelectedShape(CanvasView view) {
        ShapeCollection selected = view.getContext().getShapeList().getSelectedShapes();
        return selected.size() > 0 ? selected.get(0) : null;
    }

    /** gives a shape that is about to join the drawing, and its children, ids that the drawing does not use */
    public static void initializeShape(ShapeContainer doc, ShapeProperties shape) {
        // New ids start one above the largest id in use anywhere in the drawing, including inside
        // groups.
        assignIds(shape, maxId(doc.getShapeList()) + 1);
    }

    private static long maxId(IShapeList list) {
        long max = 0;
        for (int i = 0; i < list.size(); i++) {
            ShapeProperties s = list.get(i);
            // Group ids and the ids of their children at every depth both count.
            max = Math.max(max, s instanceof GroupShape ? Math.max(s.getShapeId(), maxId(((GroupShape) s).getChildList())) : s.getShapeId());
        }
        return max;
    }

    private static long assignIds(ShapeProperties shape, long id) {
        // The shape takes the id first, then its children follow depth-first. The next free id is
        // returned.
        shape.setShapeId(id++);
        if (shape instanceof GroupShape)
            for (int i = 0; i < ((GroupShape) shape).getChildCount(); i++)
                id = assignIds(((GroupShape) shape).getChild(i), id);
        return id;
    }
}
