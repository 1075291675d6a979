package com.tf.drawing.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import com.tf.drawing.AutoShape;
import com.tf.drawing.CanvasView;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.vml.PointPair;

/**
 * Connectors and their rules: the connection sites of shapes, the shape a connector end attaches to and the
 * layout of a connector between two points. Points are in logical units of the canvas view.
 */
public final class ConnectorUtil {
    /** how far outside its bounds, in screen pixels, the mouse still finds a shape */
    private static final int HOVER_RANGE = 6;

    private ConnectorUtil() {
    }

    /** @return the rules of the connectors whose start or end is attached to the shape */
    public static Rule[] getRules(ShapeProperties shape) {
        ShapeContainer doc = ShapeUtil.getTopGroup(shape).getFormatting();
        long id = shape.getShapeId();
        // An id of 0 is excluded because a rule end of 0 means that end is free. Otherwise every
        // connector with a free end would be returned.
        if (doc == null || id == 0)
            return new Rule[0];
        ArrayList result = new ArrayList();
        IShapeList shapes = doc.getShapeList();
        for (int i = 0; i < shapes.size(); i++) {
            // Only the top-level shapes of the drawing are scanned, and only connectors can hold a
            // rule.
            Rule rule = getRule(doc, shapes.get(i));
            if (rule != null && (rule.getShapeA() == id || rule.getShapeB() == id))
                result.add(rule);
        }
        return (Rule[]) result.toArray(new Rule[result.size()]);
    }

    private static Rule getRule(ShapeContainer doc, ShapeProperties shape) {
        // A rule is found by its connector's shape id. Other types return null without a lookup.
        return ShapeChecks.isConnector(shape.getShapeType()) ? doc.getRules().getRule(shape.getShapeId()) : null;
    }

    /** @return true if the connector follows the shapes it is attached to */
    public static boolean isAutoRouting(ShapeProperties connector) {
        ShapeContainer doc = ShapeUtil.getTopGroup(connector).getFormatting();
        Rule rule = doc != null ? doc.getRules().getRule(connector.getShapeId()) : null;
        // A rule whose ends are both 0 is attached to nothing, so the connector does not follow
        // any shape.
        return rule != null && (rule.getShapeA() != 0 || rule.getShapeB() != 0);
    }

    /** @return a new rule, with an id no rule of the drawing has, added to the drawing's rules */
    public static Rule createRule(ShapeContainer doc) {
        // Starts at 0 so that the first rule of a drawing gets id 1.
        int id = 0;
        IShapeList shapes = doc.getShapeList();
        for (int i = 0; i < shapes.size(); i++) {
            Rule rule = getRule(doc, shapes.get(i));
            if (rule != null)
                id = Math.max(id, rule.getId());
        }
        Rule rule = new Rule(id + 1);
        doc.getRules().addRule(rule);
        return rule;
    }

    /** @return the connection sites of the shape placed in the bounds, with its flips and rotation, or null */
    public static Point2D[] getConnectionPoints(ShapeProperties shape, Rectangle bounds) {
        PointPair[] sites = shape.getConnectionSites();
        if (sites == null)
            return null;
        // The sites are first mapped into the bounds. The flips and rotation are then applied
        // about the bounds centre, so the order of the two steps matters.
        AffineTransform t = TransformUtil.getTransform(shape, bounds.getCenterX(), bounds.getCenterY());
        Point2D[] points = new Point2D[sites.length];
        for (int i = 0; i < sites.length; i++)
            points[i] = t.transform(shape.getCoordinateSpace().mapPoint(sites[i].computePoint(shape, bounds), bounds), null);
        return points;
    }

    /** @return where the connection site lies on the shape; the center of the shape if it has no such site */
    public static Point getSitePoint(ShapeProperties shape, int site, CanvasView view) {
        Rectangle bounds = view.getShapeBounds(shape);
        Point2D[] points = getConnectionPoints(shape, bounds);
        Point p = new Point();
        if (points != null && site >= 0 && site < points.length)
            p.setLocation(points[site]);
        else
            p.setLocation(bounds.getCenterX(), bounds.getCenterY());
        return p;
    }

    /** @return the topmost shape, other than a connector, that the point lies on or near; null if none */
    public static ShapeProperties findShapeAt(Point p, CanvasView view) {
        IShapeList shapes = view.getContext().getShapeList();
        // Converts the pixel margin to logical units, so the margin looks the same at every zoom.
        int range = view.toLogicalPoint(new Point(HOVER_RANGE, 0)).x;
        // Scans from the end, so the topmost shape (the last drawn) wins where shapes overlap.
        for (int i = shapes.size() - 1; i >= 0; i--) {
            ShapeProperties shape = shapes.get(i);
            if (ShapeChecks.isConnector(shape.getShapeType()))
                continue;
            Rectangle bounds = view.getShapeBounds(shape);
            // Brings the point into the shape's unrotated frame, so the plain bounds test also
            // holds for rotated and flipped shapes.
            Point2D q = TransformUtil.getInverseTransform(shape, bounds.getCenterX(), bounds.getCenterY()).transform(p, null);
            // The margin is added only after the point has been transformed. It widens each side
            // by the range, so the box grows by twice the range.
            bounds.grow(range, range);
            if (bounds.contains(q))
                return shape;
        }
        return null;
    }

    /**
     * Snaps the point to the nearest connection site of the shape.
     *
     * @param site receives the site's location, or the point itself if there is no shape or no site
     * @return the index of the site, or -1
     */
    public static int findConnectionSite(Point p, Point site, ShapeProperties shape, CanvasView view) {
        Point2D[] points = shape != null ? getConnectionPoints(shape, view.getShapeBounds(shape)) : null;
        int best = -1;
        for (int i = 0; points != null && i < points.length; i++)
            if (best < 0 || points[i].distance(p) < points[best].distance(p))
                best = i;
        if (best < 0)
            site.setLocation(p);
        else
            site.setLocation(points[best]);
        return best;
    }

    /**
     * Places the connector so that it runs from the start point to the end point: its bounds span the two
     * points and its flips tell which corner is the start.
     */
    public static void layoutConnector(AutoShape connector, ShapeProperties shapeA, Point start, ShapeProperties shapeB,
            Point end, Rule rule, CanvasView view) {
        // The flips record the direction. An end left of or above the start flips the connector,
        // so the start stays at the corner the flips point to.
        connector.setFlipH(end.x < start.x);
        connector.setFlipV(end.y < start.y);
        // This rectangle has zero size; adding the end makes it span both points. Equal points
        // give an empty anchor.
        Rectangle bounds = new Rectangle(start);
        bounds.add(end);
        connector.setAnchor(view.locate(connector, bounds));
    }
}
