package com.tf.drawing.vml;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

import com.tf.drawing.Formula;

/**
 * Path source which contains <code>GeneralPath</code> instance.
 */
public class GeneralPathData implements PathSource {

    /** contained path. */
    private PathSegment[] segments;

    /** start of the current sub path and end of the last segment, while converting. */
    private double[] start = new double[2], last = new double[2];
    
    
    /**
     * Constructor.
     */
    public GeneralPathData(GeneralPath path) {
        // The path is converted once here, so later changes to it are not reflected.
        convert(path);
    }


    /* Returns all PathSegments. */
    public PathSegment[] getSegments() {
        return segments;
    }


    //== Converting ===========================================
    
    // convert the general path into PathCommand objects.
    private void convert(GeneralPath gp) {
        PathIterator iterator = gp.getPathIterator(null);
        // list of path items.
        Vector pathCommands = new Vector();
        while (!iterator.isDone()) {
            pathCommands.add(convertSegment(iterator));
            iterator.next();
        }
        // copy out the items
        segments = new PathSegment[pathCommands.size() + 1];
        for (int i = 0; i < pathCommands.size(); i++) {
            segments[i] = (PathSegment) pathCommands.elementAt(i);
        }
        // now the end command
        PathCommand end = new PathCommand();
        end.setType(4);
        segments[segments.length - 1] = end;
    }

    // convert one pathiterator command
    private PathSegment convertSegment(PathIterator iterator) {
        double[] current = new double[6];
        // get the type, and the points.
        int opCode = iterator.currentSegment(current);
        // depending on the opCode we will copy the correct number of values.
        PathCommand command = new PathCommand();
        int size = 0;
        switch (opCode) {
        case PathIterator.SEG_MOVETO:
            command.setType(0);
            // a move and line to have two points
            size = 2;
            break;
        case PathIterator.SEG_LINETO:
            command.setType(1);
            // a move and line to have two points
            size = 2;
            break;
        case PathIterator.SEG_CUBICTO:
        case PathIterator.SEG_QUADTO:
            command.setType(2);
            size = 6;
            if (opCode == PathIterator.SEG_QUADTO) {
                // the same curve as a cubic: its controls lie 2/3 of the way to the quadratic control
                System.arraycopy(current, 2, current, 4, 2);
                // current[2] and current[3] must be set before current[0] and current[1] are
                // overwritten, because both read the quadratic control. From (0, 0) with control
                // (3, 3) and end (6, 0), the cubic controls become (2, 2) and (4, 2).
                current[2] = current[4] + (current[0] - current[4]) * 2 / 3;
                current[3] = current[5] + (current[1] - current[5]) * 2 / 3;
                current[0] = last[0] + (current[0] - last[0]) * 2 / 3;
                current[1] = last[1] + (current[1] - last[1]) * 2 / 3;
            }
            break;
        case PathIterator.SEG_CLOSE:
            command.setType(3);
            break;
        default:
            break;
        }
        // This runs after the switch so the quadratic case still finds the previous end in last.
        // The end point sits at offset 0 for moves and lines and at 4 for curves, and a close
        // returns to the subpath start.
        if (opCode == PathIterator.SEG_MOVETO) {
            System.arraycopy(current, 0, start, 0, 2);
        }
        // the end point is where the next segment starts
        System.arraycopy(opCode == PathIterator.SEG_CLOSE ? start : current, Math.max(size - 2, 0), last, 0, 2);
        // Close and unknown segments get no points, which leaves their points null.
        if (size > 0) {
            Formula[] formulas = new Formula[size];
            // copy out the current.
            for (int i = 0; i < size; i++) {
                formulas[i] = Formula.create(Formula.NONE);
                // Coordinates are rounded to whole units, so 2.4 becomes 2 and 2.5 becomes 3.
                formulas[i].setValue((int) Math.round(current[i]));
            }
            command.setPoints(formulas);
        }
        return command;
    }

}
