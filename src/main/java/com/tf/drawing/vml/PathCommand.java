/*
 * Holds one path command as a type code, an optional modifier index and a flat array of coordinate
 * formulas, and replays it onto a GeneralPath. appendToPath picks a drawing routine by type code;
 * each routine evaluates the formulas against the shape and rectangle through toPoint or
 * scaledValue, so coordinates are computed anew on every call rather than stored. Routines that
 * read the path's current point depend on earlier commands having been appended to the same path,
 * so commands must be replayed in order. Formulas past the last complete group for a routine are
 * ignored.
 */
package com.tf.drawing.vml;

import com.tf.drawing.AutoShape;
import com.tf.drawing.Formula;
import com.tf.drawing.util.ShapeUtil;

import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Defined path command.
 */
public class PathCommand implements PathSegment {

    /** command modifier, -1 if none. */
    private int modifier = -1;
    
    /** command type. */
    private int type;
    
    /** coordinate formulas. */
    private Formula[] points;


    /* get points */
    public Formula[] getPoints() {
        return points;
    }

    /* set points */
    public void setPoints(Formula[] points) {
        this.points = points;
    }

    /* get type */
    public int getType() {
        return type;
    }

    /* set type */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Index into PathSegment.MODIFIER_NAMES, or -1, the default, when the command has no modifier.
     */
    public int getModifier() {
        return modifier;
    }

    public void setModifier(int modifier) {
        this.modifier = modifier;
    }

    /* Just return a string representation of this object. */
    public String toString() {
        // Without a modifier no prefix is written, and a null points array yields empty brackets.
        String mod = (modifier != -1) ? PathSegment.MODIFIER_NAMES[modifier] : ""; 
        StringBuffer result = new StringBuffer(mod + PathSegment.COMMAND_NAMES[type] + " [ ");
        for (int i = 0; points != null && i < points.length; i++) {
            result.append(points[i].toString() + " ");
        }
        result.append(" ]");
        return result.toString();
    }


    //== Implementation of PathSegment ================================
    
    // append a parsed path command to the given path
    public void appendToPath(GeneralPath path, AutoShape shape, Rectangle r) {
        // Types 0, 1, 2 and 3 move, draw lines, draw cubic curves and close the subpath; 5, 6 and
        // 7 are forms of 0, 1 and 2 whose points are offsets from the current point; 10 to 17 go
        // to arc routines. Any other code, including 4, leaves the path unchanged.
        switch (type) {
        case 1:
            appendLines(path, shape, r);
            break;
        case 2:
            appendCurves(path, shape, r);
            break;
        // Types 10 and 11 differ only in whether the first arc is joined to the current point by a
        // line (true) or starts a new subpath.
        case 10:
            appendArcs(path, shape, true, r);
            break;
        case 11:
            appendArcs(path, shape, false, r);
            break;
        // For types 12 to 15 the first flag forces a negative sweep and the second says whether
        // the first arc connects to the current point.
        case 12:
            appendEllipseArcs(path, shape, false, true, r);
            break;
        case 13:
            appendEllipseArcs(path, shape, false, false, r);
            break;
        case 14:
            appendEllipseArcs(path, shape, true, true, r);
            break;
        case 15:
            appendEllipseArcs(path, shape, true, false, r);
            break;
        case 3:
            path.closePath();
            break;
        case 0:
            appendMoveTo(path, shape, r);
            break;
        case 6:
            appendRelativeLines(path, shape, r);
            break;
        case 7:
            appendRelativeCurves(path, shape, r);
            break;
        case 5:
            appendRelativeMoveTo(path, shape, r);
            break;
        // Type 16 puts the first arc's center level with the next point's y, type 17 with the
        // current point's y; the routine alternates after each arc.
        case 16:
            appendCornerArcs(path, shape, true, r);
            break;
        case 17:
            appendCornerArcs(path, shape, false, r);
            break;
        default:
            break;
        }
    }


    /**
     * Returns an absolute point calculating all adjustment and formulas.
     * 
     * @param shape  AutoShape
     * @param xIndex  index containing X coordinate.
     * @param yIndex  index containing Y coordinate.
     * @return  Returns an absolute point.
     */
    private Point2D.Float toPoint(AutoShape shape, int xIndex, int yIndex, Rectangle r) {
        // The boolean passed to evaluate is true for the x formula and false for the y one;
        // callers pass the indices of an adjacent pair.
        double x = points[xIndex].evaluate(shape, true, r);
        double y = points[yIndex].evaluate(shape, false, r);
        return new Point2D.Float((float) x, (float) y);
    }

    // gets the scaled angle
    private int scaledValue(AutoShape shape, Rectangle r, int index) {
        // Divides the evaluated value by 65536 and rounds: 5898240 becomes 90, which Arc2D reads
        // as degrees. The false flag is passed here for every index.
        return Math.round((float) points[index].evaluate(shape, false, r) / 65536.0F);
    }

    // move to the specified point.
    private void appendMoveTo(GeneralPath path, AutoShape shape, Rectangle r) {
        Point2D.Float vertex = toPoint(shape, 0, 1, r);
        path.moveTo(vertex.x, vertex.y);
    }
    
    // appends line vertexes to the path
    private void appendLines(GeneralPath path, AutoShape shape, Rectangle r) {
        // Integer division drops an unpaired trailing formula, so five formulas draw two lines.
        int lineSize = points.length / 2;
        for (int i = 0; i < lineSize; i++) {
            Point2D.Float vertex = toPoint(shape, i * 2, i * 2 + 1, r);
            path.lineTo(vertex.x, vertex.y);
        }
    }

    // appends Bezier curves to the path
    private void appendCurves(GeneralPath path, AutoShape shape, Rectangle r) {
        int curveSize = points.length / 6;
        for (int i = 0; i < curveSize; i++) {
            int offset = i * 6;
            Point2D.Float ctrl1 = toPoint(shape, offset, offset + 1, r);
            Point2D.Float ctrl2 = toPoint(shape, offset + 2, offset + 3, r);
            Point2D.Float end = toPoint(shape, offset + 4, offset + 5, r);
            path.curveTo(ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, end.x, end.y);
        }
    }

    // append a relative move command
    private void appendRelativeMoveTo(GeneralPath path, AutoShape shape, Rectangle r) {
        // GeneralPath.getCurrentPoint returns null on a path with no segments, so an earlier
        // command on the path is required here.
        Point2D currentPoint = path.getCurrentPoint();
        Point2D.Float vertex = toPoint(shape, 0, 1, r);
        path.moveTo((float) currentPoint.getX() + vertex.x, (float) currentPoint.getY() + vertex.y);
    }
    
    // append relative line
    private void appendRelativeLines(GeneralPath path, AutoShape shape, Rectangle r) {
        int lineSize = points.length / 2;
        for (int i = 0; i < lineSize; i++) {
            // Read inside the loop, so each pair offsets from the end of the previous line: (10,0)
            // then (0,10) from (5,5) reaches (15,5) and then (15,15).
            Point2D currentPoint = path.getCurrentPoint();
            Point2D.Float vertex = toPoint(shape, i * 2, i * 2 + 1, r);
            path.lineTo((float) currentPoint.getX() + vertex.x, (float) currentPoint.getY() + vertex.y);
        }
    }
    
    // appends relative bezier curves
    private void appendRelativeCurves(GeneralPath path, AutoShape shape, Rectangle r) {
        int curveSize = points.length / 6;
        for (int i = 0; i < curveSize; i++) {
            int offset = i * 6;
            Point2D.Float p1 = toPoint(shape, offset, offset + 1, r);
            Point2D.Float p2 = toPoint(shape, offset + 2, offset + 3, r);
            Point2D.Float p3 = toPoint(shape, offset + 4, offset + 5, r);
            // All three points of one curve are offsets from the same point, the end of the
            // previous curve.
            Point2D currentPoint = path.getCurrentPoint();
            path.curveTo((float) currentPoint.getX() + p1.x, (float) currentPoint.getY() + p1.y, (float) currentPoint.getX() + p2.x, (float) currentPoint.getY() + p2.y, (float) currentPoint.getX() + p3.x, (float) currentPoint.getY() + p3.y);
        }
    }

    // appends circular arcs to the path
    private void appendArcs(GeneralPath path, AutoShape shape, boolean append, Rectangle r) {
        int arcSize = points.length / 6;
        for (int i = 0; i < arcSize; i++) {
            int offset = i * 6;
            // first, pull out the center and the radii...
            Point2D.Float center = toPoint(shape, offset, offset + 1, r);
            // Each group of six is center x, center y, x radius, y radius, start angle and sweep.
            float radiusX = (float) (points[offset + 2].evaluate(shape, true, r));
            float radiusY = (float) (points[offset + 3].evaluate(shape, false, r));
            // the start angle
            float startAngle = scaledValue(shape, r, offset + 4);
            // the sweep angle
            float sweep = scaledValue(shape, r, offset + 5);
            // the top left of the box
            float x = center.x - radiusX;
            // Arc2D takes a bounding box, so center (100,50) with radii 20 and 10 gives the frame
            // 80,40,40,20.
            float y = center.y - radiusY;
            // now make the arc and append it
            Arc2D arc = new Arc2D.Float(x, y, 2 * radiusX, 2 * radiusY, startAngle, sweep, Arc2D.OPEN);
            path.append(arc, append);
            // Only the first arc uses the caller's flag; every later arc joins the one before it.
            append = true;
        }
    }

    // appends elliptical arcs to the path
    private void appendEllipseArcs(GeneralPath path, AutoShape shape, boolean rotate, boolean append, Rectangle r) {
        int arcSize = points.length / 8;
        for (int i = 0; i < arcSize; i++) {
            // mostly we pull out all the endpoints.
            int offset = i * 8;
            // Each group of eight is two corners of the bounding box, then two points whose angles
            // within that box give the start and end of the arc.
            Point2D.Float ulp = toPoint(shape, offset, offset + 1, r);
            Point2D.Float lrp = toPoint(shape, offset + 2, offset + 3, r);
            Point2D.Float ip = toPoint(shape, offset + 4, offset + 5, r);
            Point2D.Float op = toPoint(shape, offset + 6, offset + 7, r);
            Rectangle2D.Double bBox = new Rectangle2D.Double(ulp.x, ulp.y, lrp.x - ulp.x, lrp.y - ulp.y);
            double iAngle = ShapeUtil.getAngle(ip, bBox);
            double oAngle = ShapeUtil.getAngle(op, bBox);
            double arcAngle = oAngle - iAngle;
            // compensate for the direction to be traveled.
            if (rotate && arcAngle > 0) {
                arcAngle -= 360;
            } else if (!rotate && arcAngle < 0) {
                arcAngle = 360 + arcAngle;
            }

            path.append(new Arc2D.Double(bBox, iAngle, arcAngle, Arc2D.OPEN), append);
            append = true;
        }

    }

    // appends the orthogonal arcs to the path
    private void appendCornerArcs(GeneralPath path, AutoShape shape, boolean horizontal, Rectangle r) {
        // Each pair is the end of a quarter ellipse from the current point; the center shares x
        // with one end and y with the other.
        int cornerSize = points.length / 2;
        for (int i = 0; i < cornerSize; i++) {
            // pull out the current point.
            Point2D currentPoint = path.getCurrentPoint();
            Point2D.Float nextPoint = toPoint(shape, i * 2, i * 2 + 1, r);
            // now describe the ellipse.
            double radiusX = Math.abs(nextPoint.getX() - currentPoint.getX());
            double radiusY = Math.abs(nextPoint.getY() - currentPoint.getY());
            
            // A zero radius makes the ellipse degenerate, so a straight line joins the points;
            // continue skips the toggle below, so the next pair keeps the same orientation.
            if (radiusX == 0 || radiusY == 0) {
                // direct connected.
                path.append(new Line2D.Double(currentPoint, nextPoint), true);
                continue;
            }
            double centerX = 0;
            double centerY = 0;
            if (horizontal) {
                centerX = currentPoint.getX();
                centerY = nextPoint.getY();
            } else {
                centerX = nextPoint.getX();
                centerY = currentPoint.getY();
            }
            Arc2D arc = new Arc2D.Double();
            arc.setFrame(centerX - radiusX, centerY - radiusY, 2 * radiusX, 2 * radiusY);
            // setAngles gives the counterclockwise extent from current to next, 90 or 270 for a
            // quarter ellipse, and 270 is turned into -90 so the short way is drawn. For current
            // (0,0), next (10,10) and horizontal: center (0,10), frame -10,0,20,20, start 90,
            // extent 270 becomes -90.
            arc.setAngles(currentPoint, nextPoint);
            double ext = arc.getAngleExtent();
            if (ext > 90) {
                arc.setAngleExtent(ext - 360);
            }
            path.append(arc, true);
            // toggle the horizontal/vertical flag and iterate again.
            horizontal = !horizontal;
        }
    }

}
